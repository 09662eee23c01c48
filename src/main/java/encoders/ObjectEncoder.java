/*
 * A single-method contract whose value and context are both Object, so implementations must cast
 * them.
 */
package encoders;

import java.io.IOException;

/**
 * Writes the fields of one object into an encoder context (the JSON or the protobuf one).
 */
public interface ObjectEncoder {
    void encode(Object value, Object context) throws IOException;
}
