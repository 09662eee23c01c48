/*
 * Untyped single-method supplier; ValueReaderProvider narrows its return type to ValueReader.
 */
package storage;

public interface ValueProvider {
    Object get();
}
