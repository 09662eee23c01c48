/*
 * Stand-in for Play Billing's BillingClient, whose startConnection, acknowledgePurchase and
 * queryProductDetailsAsync bodies are inlined in BuyActivity and CallbackAdapter.
 * No billing service stands behind it, so it answers "unpaid": the service connection never
 * completes a setup (it reports "billing unavailable"), nothing marks the client ready, product
 * queries and acknowledgements get the connection-state result with no products, and no purchase
 * is ever delivered.
 * Test hook: grantPurchaseForTest(connection, productId) is the only thing that delivers a
 * purchased Purchase (to the listener's onPurchasesUpdated). Only tests call it.
 */
package billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.r_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import logging.BillingLogger;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillingConnection {
    // 0 disconnected, 1 connecting, 2 connected, 3 closed
    public int state;
    public BillingServiceConnection serviceConnection;
    public final Context context;
    public final String libraryVersion = "6.0.1";
    public final BillingLogger eventLogger = new BillingLogger();
    // Set only by a connected billing service; none connects here.
    public boolean featureSupported;
    public final PurchaseUpdateListener purchaseUpdateListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    public BillingConnection(Context context, PurchaseUpdateListener purchaseUpdateListener) {
        this.context = context.getApplicationContext();
        this.purchaseUpdateListener = purchaseUpdateListener;
    }

    public final boolean isReady() {
        return this.state == 2;
    }

    public final Handler getCallbackHandler() {
        return Looper.myLooper() == null ? this.mainHandler : new Handler(Looper.myLooper());
    }

    public final BillingResponse connectionStateResult() {
        return (this.state == 0 || this.state == 3) ? BillingResponses.disconnected : BillingResponses.error;
    }

    // Runs the call on a worker thread; if it is still running after the timeout it is cancelled
    // and onTimeout runs on the handler. Null means the call could not be scheduled.
    public final Future executeAsync(Callable callable, long timeoutMillis, final Runnable onTimeout, Handler handler) {
        if (this.executor == null) {
            this.executor = Executors.newSingleThreadExecutor();
        }
        try {
            final Future future = this.executor.submit(callable);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (future.isDone() || future.isCancelled()) {
                        return;
                    }
                    future.cancel(true);
                    r_2.e("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, (long) (timeoutMillis * 0.95d));
            return future;
        } catch (Exception e) {
            r_2.e("BillingClient", "Async task throws exception!");
            return null;
        }
    }

    // Test hook: hands an acknowledged, purchased Purchase of productId to the connection's
    // listener through onPurchasesUpdated. Call it on the main thread.
    public static void grantPurchaseForTest(BillingConnection connection, String productId) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("productId", productId);
        json.put("purchaseState", 0);
        json.put("acknowledged", true);
        json.put("purchaseToken", "test-purchase-token");
        ArrayList purchases = new ArrayList();
        purchases.add(new Purchase(json.toString()));
        connection.purchaseUpdateListener.onPurchasesUpdated(BillingResponses.ok, purchases);
    }
}
