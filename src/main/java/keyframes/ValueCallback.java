/*
 * The callback receives the segment's frames and values along with three progress measures:
 * linear, eased and overall.
 */
package keyframes;

/**
 * Supplies the value of an animated property instead of the keyframes; null keeps the keyframe
 * value.
 */
public interface ValueCallback {
    Object resolveValue(float startFrame, Float endFrame, Object startValue, Object endValue, float linearKeyframeProgress,
                        float interpolatedKeyframeProgress, float overallProgress);
}
