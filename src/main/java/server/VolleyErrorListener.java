/*
 * Error callback shared by several requests. The kind number given at construction appears only in
 * the log message, where it tells the requests apart.
 */
package server;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener of a request whose failure needs no action: it is only logged.
 */
public final class VolleyErrorListener implements Response.ErrorListener {
    public final int kind;

    public VolleyErrorListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.w("VolleyErrorListener", "request " + this.kind + " failed: " + error);
    }
}
