/*
 * Moves a point along each keyframe's precomputed path by turning keyframe progress into a
 * distance along that path.
 */
package app.crashlytics.internal;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.List;

import keyframes.Keyframe;
import keyframes.ValueCallback;

public final class PathKeyframeAnimation extends KeyframeAnimation {
    /**
     * Records the keyframe whose path pathMeasure currently holds, so the path is measured again
     * only when the keyframe changes.
     */
    public PathKeyframe lastPath;

    public final PathMeasure pathMeasure;
    public final PointF point = new PointF();
    public final float[] posTan = new float[2];

    public PathKeyframeAnimation(List keyframes) {
        super(keyframes);
        pathMeasure = new PathMeasure();
    }

    /**
     * With no path, the start value is returned, and a value callback that returns non-null
     * overrides the path. Otherwise progress scales the path length: a length of 20 at progress
     * 0.25 gives the point 5 units along. The same PointF instance is returned on every call, so a
     * caller must copy it to keep a value.
     */
    @Override
    public final Object getValue(Keyframe keyframe, float keyframeProgress) {
        PathKeyframe pathKeyframe = (PathKeyframe) keyframe;
        Path path = pathKeyframe.firstPath;
        if (path == null) {
            return (PointF) keyframe.startValue;
        } else {
            ValueCallback valueCallback = this.valueCallback;
            if (valueCallback != null) {
                PointF value = (PointF) valueCallback.resolveValue(pathKeyframe.startFrame, pathKeyframe.endFrame, (PointF) pathKeyframe.startValue, (PointF) pathKeyframe.endValue, getLinearProgress(), keyframeProgress, progress);
                if (value != null) {
                    return value;
                }
            }

            PathKeyframe previous = this.lastPath;
            PathMeasure pathMeasure = this.pathMeasure;
            if (previous != pathKeyframe) {
                pathMeasure.setPath(path, false);
                this.lastPath = pathKeyframe;
            }

            float pathLength = pathMeasure.getLength();
            float distance = keyframeProgress * pathLength;
            float[] pos = this.posTan;
            pathMeasure.getPosTan(distance, pos, (float[]) null);
            this.point.set(pos[0], pos[1]);
            return this.point;
        }
    }
}
