package tokens;

/**
 * The result code a token request comes back with.
 */
public enum ResponseCode {
}
