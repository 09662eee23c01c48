/*
 * Volley success callback for the more apps request; AppListParser refills AdConfig.moreApps.
 */
package server;

import com.android.volley.Response;

import config.AdConfig;

import org.json.JSONObject;

/**
 * Answer of the more apps request: its "data" array of apps ({"name", "icon", "link"}) becomes
 * AdConfig.moreApps, the list of the more-apps screen.
 */
public final class MoreAppsResponseListener implements Response.Listener<JSONObject> {
    public final AppApiClient client;

    public MoreAppsResponseListener(AppApiClient appApiClient) {
        this.client = appApiClient;
    }

    @Override
    public final void onResponse(JSONObject response) {
        // Unlike the other app list listeners, this one calls no screen method, even when the list
        // is non-empty.
        AppListParser.fill(AdConfig.moreApps, response);
    }
}
