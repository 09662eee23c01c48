/*
 * Volley string callback that parses the raw answer itself and rebuilds the shared
 * AdConfig.mainApiData list, one ResourceItem per array element. Array order is kept, so a
 * position in the list matches a position in the file.
 */
package server;

import android.util.Log;

import com.android.volley.Response;

import config.AdConfig;

import models.ResourceItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads MainApi.json, a JSON array of {"id", "value", "version"} objects, into AdConfig.mainApiData
 * in file order (entry 2 carries the stickers version, entry 3 the fonts version).
 */
public final class MainApiResponseListener implements Response.Listener<String> {
    public final AppApiClient client;

    public MainApiResponseListener(AppApiClient appApiClient) {
        this.client = appApiClient;
    }

    @Override
    public final void onResponse(String response) {
        try {
            JSONArray array = new JSONArray(response);
            // Clearing happens only after the text parses as an array, so unparseable text keeps
            // the old entries. An element that is not an object throws midway and leaves the list
            // partly filled.
            AdConfig.mainApiData.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // optString turns a missing key into an empty string rather than throwing.
                AdConfig.mainApiData.add(new ResourceItem(item.optString("id"), item.optString("value"), item.optString("version")));
            }
        } catch (JSONException e) {
            Log.w("MainApiResponseListener", "bad MainApi.json", e);
        }
    }
}
