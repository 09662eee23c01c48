/*
 * Volley error callback for the first apps request. It only logs a warning and never touches
 * AdConfig.firstApps.
 */
package server;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of the first apps request: the list stays empty and hidden.
 */
public final class AppsErrorListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.w("AppsErrorListener", "first apps request failed: " + error);
    }
}
