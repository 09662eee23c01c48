package com.google.android.gms.internal.ads;

/**
 * The app's own width-to-height pair parked in this package: a is the width part and b the height
 * part of an aspect ratio, such as 16 and 9.
 */
public final class db {
    public final int a;
    public final int b;

    public db(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
