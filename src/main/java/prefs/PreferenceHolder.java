/*
 * Wraps the private "app_prefs" SharedPreferences. markPurchased sets isPurchased to true with
 * apply, which commits in memory at once and writes to disk asynchronously. The public field
 * serves reads of this and other keys.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences file: the purchase flag ("isPurchased") and the folder the user granted
 * for WhatsApp statuses ("wa_tree_uri").
 */
public final class PreferenceHolder {
    public final SharedPreferences sharedPreferences;

    public PreferenceHolder(Context context) {
        this.sharedPreferences = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public final void markPurchased() {
        this.sharedPreferences.edit().putBoolean("isPurchased", true).apply();
    }
}
