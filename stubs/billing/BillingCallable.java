// Stand-in for Play Billing's queryProductDetailsAsync call (kind 3). With no billing service to ask,
// it finds no products: the listener gets the connection-state result and an empty list.
package billing;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.core.view.inputmethod.b_2;

import events.BillingEvents;

public final class BillingCallable implements Callable {
    public final int kind;
    public final BillingConnection connection;
    public final ProductQuery query;
    public final b_2 listener;

    public BillingCallable(int kind, BillingConnection connection, ProductQuery query, b_2 listener) {
        this.kind = kind;
        this.connection = connection;
        this.query = query;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        final BillingResponse result = this.connection.connectionStateResult();
        this.connection.eventLogger.logFailure(BillingEvents.failure(25, 7, result));
        this.connection.getCallbackHandler().post(new Runnable() {
            @Override
            public void run() {
                BillingCallable.this.listener.e(result, new ArrayList());
            }
        });
        return null;
    }
}
