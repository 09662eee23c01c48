/*
 * Wraps the CoroutineContext that a flow's collection runs in, fixed at construction.
 */
package app.flow;

import coroutines.CoroutineContext;

/**
 * The context a flow is collected in.
 */
public final class CollectorScope {
    public final CoroutineContext context;

    public CollectorScope(CoroutineContext context) {
        this.context = context;
    }
}
