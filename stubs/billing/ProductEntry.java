// Stand-in for Play Billing's QueryProductDetailsParams.Product (one product id and type).
package billing;

import util.KeyMapping;

public final class ProductEntry {
    public final String productId;
    public final String productType;

    public ProductEntry(KeyMapping builder) {
        this.productId = builder.productId;
        this.productType = builder.productType;
    }
}
