// Stand-in for Play Billing's Purchase, with the member names the app reads: a() = getProducts(),
// c = the parsed purchase JSON. The billing stand-in never creates one; only its test hook does.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Purchase {
    public final JSONObject c;

    /**
     * The library's constructor also takes a signature; this one takes only the JSON.
     */
    public Purchase(String originalJson) throws JSONException {
        this.c = new JSONObject(originalJson);
    }

    public final List a() {
        ArrayList products = new ArrayList();
        JSONArray ids = this.c.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (this.c.has("productId")) {
            products.add(this.c.optString("productId"));
        }
        return products;
    }
}
