package shared;

/**
 * A pool of reusable byte arrays for decoding.
 */
public interface ArrayPool {
}
