package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the billing library's SkuDetails (not rebuilt): one SKU as the Play Store's JSON. */
public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        b = new JSONObject(json);
    }

    /** The SKU id. */
    public String a() {
        return b.optString("productId");
    }

    /** Its type, "inapp" or "subs". */
    public String b() {
        return b.optString("type");
    }

    /** The package it is sold for. */
    public String c() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + b;
    }
}
