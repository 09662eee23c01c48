/*
 * Holds a shape's keyframe list for whatever code animates it.
 */
package masks;

import java.util.List;

/**
 * The keyframes of an animated shape.
 */
public final class ShapeValue {
    public final List keyframes;

    public ShapeValue(List keyframes) {
        this.keyframes = keyframes;
    }
}
