package utils;

/** Outlined string-building helpers. */
public final class FileUtils {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    // TODO(lead): temporary aliases, callers to be repointed to concat.
    public static String appendTo(StringBuilder builder, String first, String second) { return concat(builder, first, second); }
    public static String appendToString(StringBuilder builder, String first, String second) { return concat(builder, first, second); }
    public static String append(String first, String second) { return concat(first, second); }
    public static String withSuffix(String first, String second) { return concat(first, second); }
}
