package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the billing library's Purchase (not rebuilt): one purchase as the Play Store's JSON. */
public class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    /** The product id. */
    public String a() {
        return c.optString("productId");
    }
}
