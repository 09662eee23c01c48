// Stand-in for Play Billing's QueryProductDetailsParams.Product.Builder (product id and type).
package util;

/**
 * Plain public fields in this stub, with no setProductId, setProductType or build step as on Play
 * Billing's Product.Builder.
 */
public final class KeyMapping {
    public String productId;
    public String productType;
}
