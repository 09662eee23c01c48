/*
 * Carries its CoroutineContext and is resumed through resumeWith with a single result object.
 */
package coroutines;

/**
 * A suspended computation that is resumed once with its result.
 */
public interface Continuation {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
