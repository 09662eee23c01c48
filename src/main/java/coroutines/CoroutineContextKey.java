package coroutines;

/**
 * Identifies one kind of context element; keys are compared by identity.
 */
public interface CoroutineContextKey {
}
