/*
 * One method that consumes a given number of bytes from a ChunkSource and may fail with
 * IOException.
 */
package chunks;

import java.io.IOException;

/**
 * Reads length bytes from a source; the source is closed afterwards.
 */
public interface ChunkReader {
    void readChunk(ChunkSource source, int length) throws IOException;
}
