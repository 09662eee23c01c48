// Stand-in for Play Billing's internal log-event builders: one line of text per event.
package events;

import billing.BillingResponse;

public final class BillingEvents {

    public static String failure(int reason, int operation, BillingResponse result) {
        return "failure reason=" + reason + " operation=" + operation + " response=" + result.responseCode;
    }

    public static String success(int operation) {
        return "success operation=" + operation;
    }
}
