/*
 * A coroutine context that keeps a failure cause beside another context and forwards all four
 * operations, plus, minusKey, get and fold, to that wrapped context, so lookups behave exactly as
 * on it. The cause is only stored; none of these methods reads it.
 */
package app.flow;

import coroutines.CoroutineContext;
import coroutines.CoroutineContextElement;
import coroutines.CoroutineContextKey;
import kotlin.jvm.functions.Function2;

public final class FailedContext implements CoroutineContext {
    public final Throwable cause;
    public final CoroutineContext delegate;

    public FailedContext(CoroutineContext coroutineContext, Throwable th) {
        this.cause = th;
        this.delegate = coroutineContext;
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        // The result comes only from the wrapped context, so the cause is not carried into a
        // combined context.
        return this.delegate.plus(coroutineContext);
    }

    @Override
    public CoroutineContext minusKey(final CoroutineContextKey coroutineContextKey) {
        return this.delegate.minusKey(coroutineContextKey);
    }

    @Override
    public CoroutineContextElement get(final CoroutineContextKey coroutineContextKey) {
        return this.delegate.get(coroutineContextKey);
    }

    @Override
    public Object fold(Object obj, final Function2 function2) {
        return this.delegate.fold(obj, function2);
    }
}
