// Stand-in for Play Billing's QueryProductDetailsParams.Builder.
package query;

import java.util.List;

public final class Builder {
    public List productList;

    // The argument is the unused marker of the library's synthetic constructor.
    public Builder(Object unused) {
    }
}
