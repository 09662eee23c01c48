/*
 * Wraps a Bitmap as a Resource whose get returns that same bitmap, and keeps the BitmapPool passed
 * with it in a public field.
 */
package bitmap;

import android.graphics.Bitmap;

import resource.Resource;
import shared.BitmapPool;

/**
 * Callers that may hold a null bitmap use obtain; the constructor accepts whatever bitmap it is
 * given.
 */
public final class BitmapResource implements Resource {
    public final Bitmap bitmap;
    public final BitmapPool bitmapPool;

    public BitmapResource(Bitmap bitmap, BitmapPool bitmapPool) {
        this.bitmap = bitmap;
        this.bitmapPool = bitmapPool;
    }

    // A null bitmap gives a null resource.
    public static BitmapResource obtain(Bitmap bitmap, BitmapPool bitmapPool) {
        if (bitmap == null) {
            return null;
        }
        return new BitmapResource(bitmap, bitmapPool);
    }

    @Override
    public Object get() {
        return this.bitmap;
    }
}
