/*
 * Empty marker type, used as the narrowed return of ValueReaderProvider.get.
 */
package storage;

public interface ValueReader {
}
