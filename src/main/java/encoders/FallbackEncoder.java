package encoders;

/**
 * The encoder used for objects that have no encoder of their own.
 */
public interface FallbackEncoder extends ObjectEncoder {
}
