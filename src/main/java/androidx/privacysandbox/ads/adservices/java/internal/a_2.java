package androidx.privacysandbox.ads.adservices.java.internal;

/**
 * The app's own holder parked in this package: it ties a layout list to its screen. Kind 14 is the
 * collage layout list, with b the collage screen and c its PuzzleAdapter; the adapter's item click
 * listener reads both.
 */
public final class a_2 {
    public final int kind;
    public final Object b;
    public final Object c;

    public a_2(Object b, int kind, Object c) {
        this.b = b;
        this.kind = kind;
        this.c = c;
    }
}
