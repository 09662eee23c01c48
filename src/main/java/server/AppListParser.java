/*
 * Static helper used by every app list response listener.
 */
package server;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills an app list from a server answer: every object of its "data" array, in order.
 */
public final class AppListParser {

    public static void fill(ArrayList list, JSONObject response) {
        // Clearing first means a null answer or a missing "data" array leaves an empty list, never
        // stale entries. Non-object elements are skipped, so [{..}, 5, {..}] yields two entries.
        list.clear();
        JSONArray data = response == null ? null : response.optJSONArray("data");
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.length(); i++) {
            JSONObject app = data.optJSONObject(i);
            if (app != null) {
                list.add(app);
            }
        }
    }
}
