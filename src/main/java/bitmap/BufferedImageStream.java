/*
 * Adds no behavior to BufferedInputStream; the separate type marks streams wrapped by
 * RewindableImageData.
 */
package bitmap;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * A buffered image stream; after mark, reset returns to the marked byte so the header can be read
 * again by the decoder.
 */
public final class BufferedImageStream extends BufferedInputStream {

    public BufferedImageStream(InputStream in) {
        super(in);
    }
}
