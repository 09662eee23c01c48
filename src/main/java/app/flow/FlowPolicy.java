/*
 * Abstract hooks that decide whether a slot is accepted and which continuations wait on it.
 */
package app.flow;

import coroutines.Continuation;

public abstract class FlowPolicy {
    public abstract boolean accepts(FlowSlot markerSlot);
    public abstract Continuation[] getWaiters(FlowSlot markerSlot);

}
