/*
 * Holds, as given, the list of keyframes for the shape of one mask path.
 */
package app.crashlytics.internal;

import java.util.List;

/**
 * The shape keyframes of one mask path.
 */
public final class ShapeAnimation {
    public final List keyframes;

    public ShapeAnimation(List keyframes) {
        this.keyframes = keyframes;
    }
}
