package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.Map;

/**
 * An event: its name a, its time b and its parameters c.
 */
public final class c_2 {
    public final String a;
    public final long b;
    public final Map c;

    public c_2(String a, long b, Map c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    // The copy has its own parameter map.
    @Override
    public final c_2 clone() {
        return new c_2(this.a, this.b, this.c == null ? null : new HashMap(this.c));
    }
}
