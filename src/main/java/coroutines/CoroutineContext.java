/*
 * Contexts are combined and shrunk with plus and minusKey. They are read either by key with get,
 * or by folding an accumulator over every element.
 */
package coroutines;

import kotlin.jvm.functions.Function2;

/**
 * An indexed set of elements, each stored under its own key.
 */
public interface CoroutineContext {
    CoroutineContext plus(CoroutineContext coroutineContext);

    CoroutineContext minusKey(CoroutineContextKey coroutineContextKey);

    CoroutineContextElement get(CoroutineContextKey coroutineContextKey);

    Object fold(Object initial, Function2 operation);
}
