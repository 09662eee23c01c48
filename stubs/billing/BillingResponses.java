// Stand-in for Play Billing's internal table of fixed BillingResults (one object per outcome).
package billing;

public final class BillingResponses {
    // Codes as in BillingClient.BillingResponseCode.
    public static final BillingResponse ok = new BillingResponse(0);
    public static final BillingResponse connecting = new BillingResponse(5);
    public static final BillingResponse disconnected = new BillingResponse(-1);
    public static final BillingResponse invalidToken = new BillingResponse(5);
    public static final BillingResponse unsupported = new BillingResponse(-2);
    public static final BillingResponse unavailable = new BillingResponse(3);
    public static final BillingResponse timeout = new BillingResponse(-3);
    public static final BillingResponse error = new BillingResponse(6);
}
