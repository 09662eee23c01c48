/*
 * Exposes a loaded value only as Object, so callers must cast the result of get().
 */
package resource;

/**
 * Wraps a loaded value such as a Bitmap or a Drawable.
 */
public interface Resource {
    Object get();
}
