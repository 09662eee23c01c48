// Stand-in for Play Billing's QueryProductDetailsParams (the products to look up).
package billing;

import java.util.List;

import query.Builder;

public final class ProductQuery {
    public final List productList;

    public ProductQuery(Builder builder) {
        this.productList = builder.productList;
    }
}
