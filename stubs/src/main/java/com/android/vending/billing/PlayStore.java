package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Play Store stand-in (not rebuilt): the billing service of com.android.vending, in process. Only a
 * test's own call installs it (bind intent BIND, component). It sells the in-app SKU "removead",
 * gives buy intents, keeps the purchases that purchase(...) completes, consumes and acknowledges them.
 */
public class PlayStore extends Binder implements IInAppBillingService {
    public static final String PACKAGE = "com.android.vending";
    public static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";
    public static final ComponentName COMPONENT = new ComponentName(PACKAGE, PACKAGE + ".billing.InAppBillingService");
    static final String PURCHASE = "com.android.vending.billing.PURCHASE";
    /** Owned purchases by token; consumed ones are gone. */
    public final Map<String, JSONObject> owned = new ConcurrentHashMap<>();
    final Context context;

    public PlayStore(Context context) {
        this.context = context;
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public Binder asBinder() {
        return this;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && apiVersion <= 9 && ("inapp".equals(type) || "subs".equals(type)) ? 0 : 3;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle query) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : query.getStringArrayList("ITEM_ID_LIST")) {
            if ("removead".equals(sku) && "inapp".equals(type)) {
                details.add(put(new JSONObject(), "productId", sku, "type", type, "packageName", packageName, "title", "Remove ads",
                        "price", "$0.99", "price_amount_micros", 990000L, "price_currency_code", "USD").toString());
            }
        }
        Bundle reply = reply(0, "");
        reply.putStringArrayList("DETAILS_LIST", details);
        return reply;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, Bundle extras) {
        if (!"removead".equals(sku) || !"inapp".equals(type)) return reply(4, "Item unavailable.");
        for (JSONObject purchase : owned.values()) {
            if (sku.equals(purchase.optString("productId"))) return reply(7, "Item already owned.");
        }
        Intent intent = new Intent(PURCHASE).setPackage(PACKAGE).putExtra("sku", sku).putExtra("packageName", packageName);
        Bundle reply = reply(0, "");
        reply.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return reply;
    }

    /** Completes the purchase that the buy intent asks for; gives the result data for its caller. */
    public Intent purchase(Intent buyIntent) {
        String token = UUID.randomUUID().toString();
        JSONObject purchase = put(new JSONObject(), "orderId", "GPA." + token.substring(0, 8), "packageName",
                buyIntent.getStringExtra("packageName"), "productId", buyIntent.getStringExtra("sku"),
                "purchaseTime", System.currentTimeMillis(), "purchaseState", 0, "purchaseToken", token,
                "acknowledged", false);
        owned.put(token, purchase);
        ArrayList<String> list = new ArrayList<>();
        list.add(purchase.toString());
        // The result carries the purchase data with no signature, while the Play Store signs each
        // purchase's data.
        return new Intent().putExtras(reply(0, "")).putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", list);
    }

    @Override
    public Bundle consumePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extras) {
        return owned.remove(purchaseToken) != null ? reply(0, "") : reply(8, "Item not owned.");
    }

    @Override
    public Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken, Bundle extras) {
        JSONObject purchase = owned.get(purchaseToken);
        if (purchase == null) return reply(8, "Item not owned.");
        put(purchase, "acknowledged", true);
        return reply(0, "");
    }

    static Bundle reply(int code, String message) {
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", code);
        reply.putString("DEBUG_MESSAGE", message);
        return reply;
    }

    static JSONObject put(JSONObject object, Object... pairs) {
        try {
            for (int i = 0; i < pairs.length; i += 2) object.put((String) pairs[i], pairs[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return object;
    }
}
