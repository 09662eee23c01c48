/*
 * Lets a ByteBuffer be read through InputStream calls. Every read consumes bytes from the same
 * buffer object, so anyone else holding that buffer sees its position move forward.
 */
package util;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads the remaining bytes of a buffer, moving its position.
 */
public final class ByteBufferStream extends InputStream {
    public final ByteBuffer buffer;

    public ByteBufferStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int read() {
        if (!this.buffer.hasRemaining()) {
            return -1;
        }
        // Masking with 0xFF turns a signed byte such as -1 into 255, which keeps -1 free to mean
        // end of stream.
        return this.buffer.get() & 0xFF;
    }

    @Override
    public int read(byte[] bytes, int offset, int length) {
        if (!this.buffer.hasRemaining()) {
            return -1;
        }
        // Copies no more than what remains, so a request for 10 bytes with 4 remaining returns 4.
        int count = Math.min(length, this.buffer.remaining());
        this.buffer.get(bytes, offset, count);
        return count;
    }

    @Override
    public int available() {
        return this.buffer.remaining();
    }
}
