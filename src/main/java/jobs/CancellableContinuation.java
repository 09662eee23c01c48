/*
 * Guards one suspension point: whichever of getResult and resumeWith runs first under the object's
 * lock decides the path. If resumeWith comes first, the value is stored and getResult returns it,
 * or throws the exception held in a Failure. If getResult comes first, it marks the continuation
 * suspended and returns COROUTINE_SUSPENDED, and every later resumeWith goes to the delegate.
 */
package jobs;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import intrinsics.Intrinsics;

/**
 * Hands one result to a suspended caller. A result that arrives before getResult is returned
 * from getResult directly; one that arrives later is passed on to the delegate.
 */
public final class CancellableContinuation implements Continuation {
    /**
     * A private sentinel, so no real result, not even null, can be mistaken for one that is not
     * yet set.
     */
    private static final Object UNDECIDED = new Object();

    public final int resumeMode;
    public final Continuation delegate;
    private Object result = UNDECIDED;
    private boolean suspended;

    public CancellableContinuation(int resumeMode, Continuation delegate) {
        this.resumeMode = resumeMode;
        this.delegate = delegate;
    }

    public void initCancellability() {
        // No job in these contexts can be cancelled, so there is no parent to listen to.
    }

    @Override
    public CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    public Object getResult() throws Throwable {
        Object value;
        synchronized (this) {
            if (this.result == UNDECIDED) {
                this.suspended = true;
                return Intrinsics.COROUTINE_SUSPENDED;
            }
            value = this.result;
        }
        if (value instanceof Failure) {
            throw ((Failure) value).exception;
        }
        return value;
    }

    @Override
    public void resumeWith(Object value) {
        synchronized (this) {
            if (!this.suspended) {
                // only the first result counts
                if (this.result == UNDECIDED) {
                    this.result = value;
                }
                return;
            }
        }
        // Called outside the lock, so the delegate's code never runs while this object's monitor
        // is held.
        this.delegate.resumeWith(value);
    }

    public void resumeWithException(Throwable exception) {
        resumeWith(new Failure(exception));
    }

    /**
     * The result of a computation that failed.
     */
    public static final class Failure {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }
    }
}
