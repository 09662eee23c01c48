package decode;

/**
 * The options of one decode request.
 */
public final class Options {
}
