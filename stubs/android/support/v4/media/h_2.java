// Stand-in for Play Billing's timeout runnable (obfuscated name kept as the app calls it): reports
// SERVICE_TIMEOUT to the waiting listener. Kind 2: acknowledge listener; kind 5: product-details listener.
package android.support.v4.media;

import java.util.ArrayList;

import androidx.core.view.inputmethod.b_2;

import billing.BillingConnection;
import billing.BillingResponse;
import billing.BillingResponses;

import callback.StatusPickerCallback;

import events.BillingEvents;

public final class h_2 implements Runnable {
    public final BillingConnection connection;
    public final Object listener;
    public final int kind;

    public h_2(BillingConnection connection, Object listener, int kind) {
        this.connection = connection;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        BillingResponse result = BillingResponses.timeout;
        switch (this.kind) {
            case 2:
                this.connection.eventLogger.logFailure(BillingEvents.failure(24, 3, result));
                ((StatusPickerCallback) this.listener).onAcknowledgeResult(result);
                return;
            case 5:
                this.connection.eventLogger.logFailure(BillingEvents.failure(24, 7, result));
                ((b_2) this.listener).e(result, new ArrayList());
                return;
        }
    }
}
