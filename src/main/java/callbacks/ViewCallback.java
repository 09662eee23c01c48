/*
 * Single-method callback that receives one View.
 */
package callbacks;

import android.view.View;

/**
 * Told about a view of the host's list or canvas.
 */
public interface ViewCallback {
    void callback(View view);
}
