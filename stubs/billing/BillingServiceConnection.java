// Stand-in for Play Billing's connection to the Play Store billing service. It speaks no billing
// protocol: if a service is ever bound it is released again and setup reports "billing unavailable".
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.core.CallbackAdapter;

import com.google.android.gms.internal.play_billing.r_2;

public final class BillingServiceConnection implements ServiceConnection {
    public final BillingConnection connection;
    public final CallbackAdapter setupListener;

    public BillingServiceConnection(BillingConnection connection, CallbackAdapter setupListener) {
        this.connection = connection;
        this.setupListener = setupListener;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        r_2.e("BillingClient", "Billing service connected, but this build cannot talk to it.");
        this.connection.state = 0;
        this.connection.context.unbindService(this);
        this.setupListener.onBillingResult(BillingResponses.unavailable);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        r_2.e("BillingClient", "Billing service disconnected.");
        this.connection.state = 0;
    }
}
