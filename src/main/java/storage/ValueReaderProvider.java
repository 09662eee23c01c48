/*
 * Narrows ValueProvider.get to return a ValueReader, so callers need no cast.
 */
package storage;

public interface ValueReaderProvider extends ValueProvider {
    @Override
    ValueReader get();
}
