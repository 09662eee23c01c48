package util;

import java.io.InputStream;

/**
 * The stream an image is read from.
 */
public abstract class SourceStream extends InputStream {
}
