/*
 * Immutable record set once in the constructor; code is kept as a string and the address as a
 * 64-bit long.
 */
package report;

/**
 * The signal that ended a process: its name, its code and the fault address.
 */
public final class Signal {
    public final String name;
    public final String code;
    public final long address;

    public Signal(String name, String code, long address) {
        this.name = name;
        this.code = code;
        this.address = address;
    }
}
