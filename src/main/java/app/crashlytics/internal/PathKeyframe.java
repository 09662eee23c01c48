/*
 * Turns a keyframe's start and end points into a Path for motion along a curve, using a cubic
 * Bézier when control points are present and a straight line otherwise.
 */
package app.crashlytics.internal;

import android.graphics.Path;
import android.graphics.PointF;

import animation.Composition;

import interpolation.Interpolator;
import interpolation.Interpolators;

import keyframes.Keyframe;

/**
 * Keeps the source keyframe in lastPath to read its control points; firstPath stays null when the
 * start or end point is missing or the two are equal.
 */
public final class PathKeyframe extends Keyframe {
    public final Keyframe lastPath;
    public Path firstPath;

    public PathKeyframe(Composition composition, Keyframe keyframe) {
        super(composition, (PointF) keyframe.startValue, (PointF) keyframe.endValue, keyframe.interpolator, keyframe.xInterpolator,
                keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);
        this.lastPath = keyframe;
        updatePath();
    }

    public final void updatePath() {
        Object endValue = this.endValue;
        Object startValue = this.startValue;
        boolean equalStartEnd = endValue != null && startValue != null && ((PointF) startValue).equals(((PointF) endValue).x, ((PointF) endValue).y);
        if (startValue == null || endValue == null || equalStartEnd) {
            return;
        }

        PointF startPoint = ((PointF) startValue);
        PointF endPoint = (PointF) endValue;
        Keyframe keyframe = this.lastPath;
        PointF cp1 = keyframe.pathCp1;
        PointF cp2 = keyframe.pathCp2;

        Interpolator interpolator = Interpolators.defaultInterpolator;
        Path curve = new Path();
        curve.moveTo(startPoint.x, startPoint.y);
        // Control points are offsets, cp1 from the start and cp2 from the end: start (0,0), end
        // (10,0), cp1 (2,5) and cp2 (-2,5) give cubicTo(2,5, 8,5, 10,0). Two zero-length control
        // points fall back to a line.
        if (cp1 != null && cp2 != null && (cp1.length() != 0 || cp2.length() != 0)) {

            float cx1 = startPoint.x + cp1.x;
            float cy1 = startPoint.y + cp1.y;
            float cx2 = endPoint.x + cp2.x;
            float cy2 = endPoint.y + cp2.y;

            curve.cubicTo(cx1, cy1, cx2, cy2, endPoint.x, endPoint.y);
        } else {
            curve.lineTo(endPoint.x, endPoint.y);
        }

        this.firstPath = curve;
    }
}
