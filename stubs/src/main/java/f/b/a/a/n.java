package f.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** Stand-in for the billing library's buy intent request with extra params under its short name (not rebuilt). */
public class n implements Callable<Bundle> {
    final d_2 client;
    final int api;
    final SkuDetails sku;
    final String type;
    final Bundle extras;

    /** params: the flow, already carried in extras. */
    public n(d_2 client, int api, SkuDetails sku, String type, f_2 params, Bundle extras) {
        this.client = client;
        this.api = api;
        this.sku = sku;
        this.type = type;
        this.extras = extras;
    }

    /** Asks for the buy intent of the flow's first SKU. */
    @Override
    public Bundle call() {
        return client.service.getBuyIntent(api, client.e.getPackageName(), sku.a(), type, extras);
    }
}
