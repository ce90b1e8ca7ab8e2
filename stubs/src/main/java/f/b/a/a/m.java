package f.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Stand-in for the billing library's SKU replacing buy intent request (API 5) under its short name (not rebuilt). */
public class m implements Callable<Bundle> {
    final d_2 client;
    final f_2 params;
    final SkuDetails sku;

    public m(d_2 client, f_2 params, SkuDetails sku) {
        this.client = client;
        this.params = params;
        this.sku = sku;
    }

    @Override
    public Bundle call() {
        Bundle extras = new Bundle();
        extras.putStringArrayList("skusToReplace", new ArrayList<>(List.of(params.b)));
        return client.service.getBuyIntent(5, client.e.getPackageName(), sku.a(), "subs", extras);
    }
}
