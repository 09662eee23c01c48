// Stand-in for Play Billing's internal event logger: writes billing events to logcat only.
package logging;

import android.util.Log;

public final class BillingLogger {

    public final void logFailure(String event) {
        Log.w("BillingClient", event);
    }

    public final void logSuccess(String event) {
        Log.d("BillingClient", event);
    }
}
