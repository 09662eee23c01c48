// Stand-in for Play Billing's BillingResult (billing internals inlined in the app): the response code of one billing call.
package billing;

public final class BillingResponse {
    public final int responseCode;

    public BillingResponse(int responseCode) {
        this.responseCode = responseCode;
    }
}
