// Stand-in for Play Billing's AcknowledgePurchaseParams (the purchase token to acknowledge).
package billing;

public final class Symbol {
    public String purchaseToken;

    // The argument is the unused marker of the library's synthetic constructor.
    public Symbol(Object unused) {
    }
}
