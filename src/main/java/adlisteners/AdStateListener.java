/*
 * Reports changes to an ad's clicked, loaded, failed, opened and visible states, each with its new
 * value.
 */
package adlisteners;

public interface AdStateListener {
    void onClickedChanged(boolean clicked);

    void onLoadedChanged(boolean loaded);

    void onFailedChanged(boolean failed);

    void onOpenedChanged(boolean opened);

    void onVisibilityChanged(boolean visible);
}
