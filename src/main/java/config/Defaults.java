/*
 * One shared mutable static int, zero until some code assigns it.
 */
package config;

public final class Defaults {
    public static int value;
}
