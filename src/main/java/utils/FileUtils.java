/*
 * Small string-joining helpers; the builder overload appends to the caller's own builder and keeps
 * using it.
 */
package utils;

/** String-building helpers for file paths and addresses. */
public final class FileUtils {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        // Both parts stay in the builder, so a later call with the same builder extends this
        // result instead of starting over.
        return builder.toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
