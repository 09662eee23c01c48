/*
 * Two boolean notifications; implementers get the new value only, not the previous one.
 */
package callbacks;

/**
 * Host of a remote resource list: told whether the list is ready to show (true) or could not be
 * loaded (false).
 */
public interface ResourceLoadListener {
    void onToggled(boolean toggled);

    void onLoadingChanged(boolean isLoading);
}
