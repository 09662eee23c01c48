/*
 * Throws NullPointerException with the expression in its message, for example "bitmap must not be
 * null"; a non-null value passes silently.
 */
package checks;

public final class NullChecks {

    public static void checkNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
