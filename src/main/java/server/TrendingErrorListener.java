/*
 * Volley error callback for the trending apps request. It only logs a warning and never touches
 * AdConfig.trendingApps.
 */
package server;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of the trending apps request: the list stays empty and hidden.
 */
public final class TrendingErrorListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.w("TrendingErrorListener", "trending apps request failed: " + error);
    }
}
