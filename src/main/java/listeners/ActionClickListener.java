/*
 * Handles the close and restore buttons of the purchase screen. Restore reads the purchase flag
 * kept in the activity's preferences.
 */
package listeners;

import android.content.SharedPreferences;
import android.view.View;

import config.AdConfig;

import photo.editor.oldify.activities.BuyActivity;

/**
 * Buttons of the purchase screen: 0 closes it, 1 restores a purchase this device has recorded.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final BuyActivity activity;
    public final int kind;

    public ActionClickListener(BuyActivity buyActivity, int kind) {
        this.activity = buyActivity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Every kind other than 0 is handled as restore.
        if (this.kind == 0) {
            this.activity.onBackPressed();
            return;
        }
        // A stored isPurchased flag is copied into AdConfig.isPurchased so the running app sees
        // the purchase, and then the screen closes. A missing flag reads as false.
        if (((SharedPreferences) this.activity.purchaseStore.sharedPreferences).getBoolean("isPurchased", false)) {
            AdConfig.isPurchased = true;
            this.activity.showToast("App Is Already Purchased!");
            this.activity.onBackPressed();
            return;
        }
        this.activity.showToast("No Purchase Found To Restore!");
    }
}
