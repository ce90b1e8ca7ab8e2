package f.b.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/** Stand-in for the billing library's SKU details listener under its short name (not rebuilt). */
public interface k_2 {
    void a(g_2 billingResult, List<SkuDetails> skuDetails);
}
