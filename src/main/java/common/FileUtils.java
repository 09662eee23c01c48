/*
 * String concatenation helpers; a null argument appears as the text "null", because Java's +
 * operator converts it.
 */
package common;

public final class FileUtils {

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatAll(String first, String second, String third) {
        return first + second + third;
    }
}
