/*
 * Subclasses supply getValue for a single keyframe. getLinearProgress maps the shared progress
 * onto a frame and finds the keyframe that frame falls in.
 */
package app.crashlytics.internal;

import java.util.List;

import keyframes.Keyframe;
import keyframes.ValueCallback;

/**
 * Animates a value through a list of keyframes. progress runs from 0 at the start frame of the
 * first keyframe to 1 at the end frame of the last.
 */
public abstract class KeyframeAnimation {
    public final List keyframes;
    public ValueCallback valueCallback;
    /**
     * Not clamped here: values outside 0 to 1 give frames before the first keyframe or after the
     * last.
     */
    public float progress;

    public KeyframeAnimation(List keyframes) {
        this.keyframes = keyframes;
    }

    /**
     * Progress through the current keyframe before its interpolator: 0 at its start frame, 1 at
     * its end frame. A keyframe that holds its value gives 0.
     */
    public float getLinearProgress() {
        if (this.keyframes.isEmpty()) {
            // An empty list has no current keyframe, so the result is 0.
            return 0f;
        }
        Keyframe first = (Keyframe) this.keyframes.get(0);
        Keyframe last = (Keyframe) this.keyframes.get(this.keyframes.size() - 1);
        // When the last keyframe has no end frame, the range ends at its start frame.
        float lastFrame = last.endFrame == null ? last.startFrame : last.endFrame;
        float frame = first.startFrame + this.progress * (lastFrame - first.startFrame);
        for (Object item : this.keyframes) {
            Keyframe keyframe = (Keyframe) item;
            // The current keyframe is the first one whose end frame lies past the frame, or that
            // has no end frame. Example: keyframes 0-10 and 10-30 with progress 0.5 give frame 15,
            // which falls in the second keyframe, so the result is (15 - 10) / 20 = 0.25.
            if (keyframe.endFrame == null || frame < keyframe.endFrame) {
                if (keyframe.endFrame == null || keyframe.endFrame <= keyframe.startFrame) {
                    return 0f;
                }
                return (frame - keyframe.startFrame) / (keyframe.endFrame - keyframe.startFrame);
            }
        }
        // A frame at or past every end frame, as with progress 1, gives 1.
        return 1f;
    }

    public abstract Object getValue(Keyframe keyframe, float keyframeProgress);
}
