package continuation;

/**
 * The continuation type PhotoUtils.awaitTask takes; the same contract as coroutines.Continuation.
 */
public interface Continuation extends coroutines.Continuation {
}
