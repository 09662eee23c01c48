package shared;

/**
 * A pool of reusable bitmaps.
 */
public interface BitmapPool {
}
