/*
 * Supplies the suspension marker and an interception hook; the marker is a unique Object, so
 * callers compare it by identity with ==.
 */
package intrinsics;

import coroutines.Continuation;

public final class Intrinsics {
    /**
     * Returned by a suspending call that has not finished yet; the result comes later through
     * the continuation.
     */
    public static final Object COROUTINE_SUSPENDED = new Object();

    // No context here carries a dispatcher, so the continuation is resumed as it is.
    public static Continuation intercepted(Continuation continuation) {
        return continuation;
    }
}
