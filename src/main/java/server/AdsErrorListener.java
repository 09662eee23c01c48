/*
 * Volley error callback for the new apps request. It only logs a warning and never touches
 * AdConfig.newApps.
 */
package server;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of the new apps request: the list stays empty and hidden.
 */
public final class AdsErrorListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.w("AdsErrorListener", "new apps request failed: " + error);
    }
}
