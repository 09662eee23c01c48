/*
 * Identifies an image's format by trying a list of HeaderParser instances in order, over either a
 * ByteBuffer or a markable InputStream.
 */
package headers;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import decode.HeaderParser;
import shared.ArrayPool;
import util.ByteBufferUtil;

/**
 * Asks each parser in turn and returns the first type other than UNKNOWN. The data is rewound
 * after every parser, so each one reads from the first byte.
 */
public final class HeaderParsers {
    // 5 MB, enough for any image header
    public static final int MARK_READ_LIMIT = 5242880;

    public static ImageHeaderParser.ImageType getTypeFromBuffer(List parsers, ByteBuffer buffer) throws IOException {
        for (int i = 0; i < parsers.size(); i++) {
            // The rewind sits in finally, so the buffer goes back to byte 0 even when this parser
            // throws; the exception still ends the loop.
            try {
                ImageHeaderParser.ImageType type = ((HeaderParser) parsers.get(i)).getType(buffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                ByteBufferUtil.rewind(buffer);
            }
        }
        // This is also the result for an empty parser list.
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType getTypeFromStream(ArrayPool arrayPool, InputStream is, List parsers) throws IOException {
        // The stream must support mark; if a parser reads further than this limit, the reset below
        // may fail with IOException.
        is.mark(MARK_READ_LIMIT);
        for (int i = 0; i < parsers.size(); i++) {
            try {
                ImageHeaderParser.ImageType type = ((HeaderParser) parsers.get(i)).getType(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                is.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
