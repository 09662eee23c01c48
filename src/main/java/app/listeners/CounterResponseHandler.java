/*
 * Copies what the counter answer reports into AdConfig.updateVersion and the activity's
 * needsUpdate, and always hands control on to configureAds.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import config.AdConfig;

import org.json.JSONObject;

import photo.editor.oldify.activities.SplashActivity2;

/**
 * Answer of the download counter request. Success and failure both go on to the ad setup, so the
 * splash screen never waits on the server. A successful answer may carry the latest version
 * ("version") and whether this install must update first ("needs_update").
 */
public final class CounterResponseHandler implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final SplashActivity2 activity;

    public CounterResponseHandler(SplashActivity2 splashActivity2) {
        this.activity = splashActivity2;
    }

    @Override
    public final void onResponse(JSONObject response) {
        if (response != null) {
            if (response.has("version")) {
                // The version is set only when the key is present, so an answer without it keeps
                // the earlier value.
                AdConfig.updateVersion = response.optString("version");
            }
            // Unlike the version, needsUpdate is overwritten on every non-null answer and falls
            // back to false when the key is missing.
            this.activity.needsUpdate = response.optBoolean("needs_update", false);
        }
        this.activity.configureAds();
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // An error leaves updateVersion and needsUpdate as they were.
        this.activity.configureAds();
    }
}
