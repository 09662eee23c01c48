/*
 * Holds one keyframe segment of an animated property: the values at both ends, the frames they sit
 * at and the easing used between them.
 */
package keyframes;

import android.graphics.PointF;

import animation.Composition;
import interpolation.Interpolator;

/**
 * A value change from startValue at startFrame to endValue at endFrame. A null endFrame means the
 * value holds to the end. pathCp1 and pathCp2 are the control points of a curved path between
 * point values.
 */
public class Keyframe {
    public final Composition composition;
    public Object startValue;
    public Object endValue;
    /**
     * Easing for the whole value; xInterpolator and yInterpolator are kept as separate easings for
     * the two axes.
     */
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public final float startFrame;
    /**
     * Boxed so it can be null. The constructor does not set pathCp1 or pathCp2, so they stay null
     * until assigned.
     */
    public Float endFrame;
    public PointF pathCp1;
    public PointF pathCp2;

    public Keyframe(Composition composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator xInterpolator,
                    Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }
}
