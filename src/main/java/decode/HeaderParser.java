/*
 * Declares one image-type check over two inputs, a stream and a byte buffer; reading either one
 * may throw IOException.
 */
package decode;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads the image type from the first bytes of image data; UNKNOWN when it does not recognise it.
 */
public interface HeaderParser {
    ImageHeaderParser.ImageType getType(InputStream is) throws IOException;

    ImageHeaderParser.ImageType getType(ByteBuffer buffer) throws IOException;
}
