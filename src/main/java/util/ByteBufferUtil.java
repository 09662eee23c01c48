/*
 * A static helper that resets a buffer to its start so the same buffer can be read again from the
 * beginning.
 */
package util;

import java.nio.ByteBuffer;

public final class ByteBufferUtil {

    // Moves the position back to 0 and returns the same buffer.
    public static ByteBuffer rewind(ByteBuffer buffer) {
        buffer.position(0);
        return buffer;
    }
}
