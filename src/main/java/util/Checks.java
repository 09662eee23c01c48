/*
 * Static helpers for null checks on parameters and for equality that accepts nulls.
 */
package util;

public final class Checks {

    /**
     * The message carries the parameter's name, so the failure points at the argument that was
     * null.
     */
    public static void checkParameterNotNull(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    // Null equals only null.
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
