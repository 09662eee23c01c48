/*
 * Volley success callback for the new apps request: AppListParser replaces the contents of the
 * shared AdConfig.newApps list with the answer's app objects.
 */
package server;

import com.android.volley.Response;

import config.AdConfig;

import org.json.JSONObject;

import photo.editor.oldify.activities.MainActivity;

/**
 * Answer of the new apps request: its "data" array of apps ({"name", "icon", "link"}) becomes
 * AdConfig.newApps, shown at once on the home screen.
 */
public final class AdsResponseListener implements Response.Listener<JSONObject> {
    public final AppApiClient client;

    public AdsResponseListener(AppApiClient appApiClient) {
        this.client = appApiClient;
    }

    @Override
    public final void onResponse(JSONObject response) {
        AppListParser.fill(AdConfig.newApps, response);
        // An empty result skips the call, so the home screen never builds an empty list. The cast
        // requires the client's context to be the MainActivity.
        if (AdConfig.newApps.size() >= 1) {
            ((MainActivity) this.client.context).setupNewAppsList();
        }
    }
}
