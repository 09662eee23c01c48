/*
 * Bundles what the home screen's request listeners share: the context they cast back to the
 * activity, the base URL read once when the client is built, and a replaceable listener.
 */
package server;

import android.content.Context;

import adlisteners.AdStateListener;

/**
 * The home screen's link to the app server: its base URL, the context the requests run in and the
 * listener told about the lists.
 */
public final class AppApiClient {
    public final Context context;
    public final String baseUrl;
    public AdStateListener listener;

    public AppApiClient(Context context) {
        this.context = context;
        this.baseUrl = ServerUrlProvider.getBaseUrl();
    }
}
