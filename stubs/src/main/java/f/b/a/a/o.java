package f.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** Stand-in for the billing library's plain buy intent request (API 3) under its short name (not rebuilt). */
public class o implements Callable<Bundle> {
    final d_2 client;
    final SkuDetails sku;
    final String type;

    public o(d_2 client, SkuDetails sku, String type) {
        this.client = client;
        this.sku = sku;
        this.type = type;
    }

    @Override
    public Bundle call() {
        return client.service.getBuyIntent(3, client.e.getPackageName(), sku.a(), type, null);
    }
}
