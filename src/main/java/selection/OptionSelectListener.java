/*
 * Single callback that hands the touched view back to its screen.
 */
package selection;

import android.view.View;

// Told which view the user touched, so the screen can make it the selected one.
public interface OptionSelectListener {
    void callback(View view);
}
