package payload;

/**
 * The message that is encoded and sent.
 */
public final class Payload {
}
