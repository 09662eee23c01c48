/*
 * Volley success callback for the trending apps request: AppListParser replaces the contents of
 * the shared AdConfig.trendingApps list with the answer's app objects.
 */
package server;

import com.android.volley.Response;

import config.AdConfig;

import org.json.JSONObject;

import photo.editor.oldify.activities.MainActivity;

/**
 * Answer of the trending apps request: its "data" array of apps ({"name", "icon", "link"}) becomes
 * AdConfig.trendingApps, shown at once on the home screen.
 */
public final class TrendingResponseListener implements Response.Listener<JSONObject> {
    public final AppApiClient client;

    public TrendingResponseListener(AppApiClient appApiClient) {
        this.client = appApiClient;
    }

    @Override
    public final void onResponse(JSONObject response) {
        AppListParser.fill(AdConfig.trendingApps, response);
        // An empty result skips the call, so the home screen never builds an empty list. The cast
        // requires the client's context to be the MainActivity.
        if (AdConfig.trendingApps.size() >= 1) {
            ((MainActivity) this.client.context).setupTrendingAppsList();
        }
    }
}
