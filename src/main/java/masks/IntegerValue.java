/*
 * Wraps an integer keyframe list and builds an animation over it when asked.
 */
package masks;

import java.util.List;

import app.crashlytics.internal.IntegerKeyframeAnimation;

/**
 * The keyframes of an animated Integer, such as an opacity.
 */
public final class IntegerValue {
    public final List keyframes;

    public IntegerValue(List keyframes) {
        this.keyframes = keyframes;
    }

    /**
     * Each call creates a new animation from this same keyframes field.
     */
    public IntegerKeyframeAnimation createAnimation() {
        return new IntegerKeyframeAnimation(this.keyframes);
    }
}
