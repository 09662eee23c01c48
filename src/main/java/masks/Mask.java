/*
 * Pairs the animated outline of a mask with its animated opacity.
 */
package masks;

/**
 * A mask: the shape it cuts out and its opacity.
 */
public final class Mask {
    public final ShapeValue path;
    public final IntegerValue opacity;

    public Mask(ShapeValue path, IntegerValue opacity) {
        this.path = path;
        this.opacity = opacity;
    }
}
