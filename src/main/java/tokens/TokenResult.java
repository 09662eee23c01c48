/*
 * Immutable holder for a token request's outcome; its three fields are set once in the constructor
 * and never change.
 */
package tokens;

/**
 * An auth token with the time it expires; token and responseCode may be null.
 */
public final class TokenResult {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final ResponseCode responseCode;

    public TokenResult(String token, long tokenExpirationTimestamp, ResponseCode responseCode) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.responseCode = responseCode;
    }
}
