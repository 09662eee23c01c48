/*
 * Integer interpolation for KeyframeAnimation.
 */
package app.crashlytics.internal;

import java.util.List;

import keyframes.Keyframe;

/**
 * Animates an Integer; between two keyframe values it moves in a straight line, rounded.
 */
public final class IntegerKeyframeAnimation extends KeyframeAnimation {

    public IntegerKeyframeAnimation(List keyframes) {
        super(keyframes);
    }

    @Override
    public Object getValue(Keyframe keyframe, float keyframeProgress) {
        int start = (Integer) keyframe.startValue;
        // A keyframe without an end value holds its start value.
        int end = keyframe.endValue == null ? start : (Integer) keyframe.endValue;
        // Math.round on a float: start 10, end 20 and progress 0.25 give 12.5, which rounds to 13.
        return Math.round(start + (end - start) * keyframeProgress);
    }
}
