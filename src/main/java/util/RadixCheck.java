/*
 * Validates a radix before it is used for number parsing or formatting.
 */
package util;

public final class RadixCheck {

    // Radixes 2 to 36 are valid; any other throws.
    public static int check(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + Character.MIN_RADIX + ".." + Character.MAX_RADIX);
        }
        // Returns the radix unchanged, so the check can sit inline inside an argument list.
        return radix;
    }
}
