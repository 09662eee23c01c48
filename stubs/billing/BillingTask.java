// Stand-in for Play Billing's acknowledgePurchase call (kind 1). With no billing service to send it
// to, it answers the connection-state result to the listener on the callback handler.
package billing;

import java.util.concurrent.Callable;

import callback.StatusPickerCallback;

import events.BillingEvents;

public final class BillingTask implements Callable {
    public final int kind;
    public final BillingConnection connection;
    public final Symbol params;
    public final StatusPickerCallback listener;

    public BillingTask(int kind, BillingConnection connection, Symbol params, StatusPickerCallback listener) {
        this.kind = kind;
        this.connection = connection;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        final BillingResponse result = this.connection.connectionStateResult();
        this.connection.eventLogger.logFailure(BillingEvents.failure(25, 3, result));
        this.connection.getCallbackHandler().post(new Runnable() {
            @Override
            public void run() {
                BillingTask.this.listener.onAcknowledgeResult(result);
            }
        });
        return null;
    }
}
