/*
 * Callbacks for the blender screen's background fetch. Each one reports a single boolean state,
 * and the implementer decides what each value changes on screen.
 */
package blender;

/**
 * Told how the remote background list fetch goes. onBackgroundsLoaded(true) means new items were
 * added to BlenderActivity.backgroundList.
 */
public interface VisibilityListener {
    void onLoadingChanged(boolean loading);

    void onVisibilityChanged(boolean visible);

    void onAvailabilityChanged(boolean available);

    void onBackgroundsLoaded(boolean loaded);

    void onStateChanged(boolean state);
}
