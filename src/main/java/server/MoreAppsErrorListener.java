/*
 * Volley error callback for the more apps request. It only logs a warning and never touches
 * AdConfig.moreApps.
 */
package server;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of the more apps request: the list stays empty and hidden.
 */
public final class MoreAppsErrorListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.w("MoreAppsErrorListener", "more apps request failed: " + error);
    }
}
