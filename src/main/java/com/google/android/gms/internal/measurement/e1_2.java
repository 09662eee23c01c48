package com.google.android.gms.internal.measurement;

import java.util.concurrent.Executor;

/**
 * The measurement client; its work runs on executor a.
 */
public final class e1_2 {
    public final Executor a;

    public e1_2(Executor a) {
        this.a = a;
    }

    public final void f(Runnable runnable) {
        this.a.execute(runnable);
    }
}
