/*
 * Contract the app list adapters use to pass a tapped app's link string to their host screen.
 */
package adcallbacks;

/**
 * Host of an app list: opens the link of the tapped app.
 */
public interface ExitAdCallback {
    void openUrl(String url);
}
