/*
 * Shared singleton that acts as the identity for context operations. Adding another context yields
 * that context unchanged, and removing any key yields this instance. Every lookup gives null, and
 * fold returns the initial value without calling the operation.
 */
package coroutines;

import kotlin.jvm.functions.Function2;

/**
 * A context with no elements.
 */
public final class EmptyCoroutineContext implements CoroutineContext {
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        return coroutineContext;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContextKey coroutineContextKey) {
        return this;
    }

    @Override
    public CoroutineContextElement get(CoroutineContextKey coroutineContextKey) {
        return null;
    }

    @Override
    public Object fold(Object initial, Function2 operation) {
        return initial;
    }
}
