/*
 * Bundles the byte stream and the encoder tables that the encoders of one output share; it does no
 * writing itself.
 */
package output;

import java.io.OutputStream;
import java.util.Map;

import encoders.FallbackEncoder;

/**
 * The stream encoders write to, with the encoders to look up by class for nested values.
 */
public final class EncoderContext {
    public final OutputStream output;
    public final Map objectEncoders;
    public final Map valueEncoders;
    /**
     * Typed as FallbackEncoder, unlike the ObjectEncoder fallback of the JSON context.
     */
    public final FallbackEncoder fallbackEncoder;

    public EncoderContext(OutputStream output, Map objectEncoders, Map valueEncoders, FallbackEncoder fallbackEncoder) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}
