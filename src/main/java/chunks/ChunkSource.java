/*
 * Minimal byte source: read fills part of a buffer and close releases the source; both may throw
 * IOException.
 */
package chunks;

import java.io.IOException;

public interface ChunkSource {
    int read(byte[] buffer, int offset, int length) throws IOException;

    void close() throws IOException;
}
