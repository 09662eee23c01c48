package callbacks;

/**
 * Told when a watched source changes.
 */
public interface Callback {
}
