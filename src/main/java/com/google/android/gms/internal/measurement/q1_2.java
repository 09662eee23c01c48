package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;

/**
 * Logs one event: origin b, name c, parameters d.
 */
public final class q1_2 implements Runnable {
    public final e1_2 a;
    public final String b;
    public final String c;
    public final Bundle d;

    public q1_2(e1_2 a, String b, String c, Bundle d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final void run() {
        Log.v("FA", "Logging event: origin=" + this.b + ", name=" + this.c + ", params=" + this.d);
    }
}
