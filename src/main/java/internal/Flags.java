/*
 * Holds one mutable static int, shared process-wide and with no synchronization.
 */
package internal;

public final class Flags {
    public static int value;
}
