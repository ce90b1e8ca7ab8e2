package f.b.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/** Stand-in for the billing library's BillingFlowParams under its short name (not rebuilt). */
public final class f_2 {
    /** Account id, SKU to replace, its old token, profile id. */
    public String a, b, c, d;
    /** Proration mode; 0 is none. */
    public int e;
    public ArrayList<SkuDetails> f;
    /** The vr flag. */
    public boolean g;

    public f_2(ArrayList<SkuDetails> skuDetails) {
        f = skuDetails;
    }
}
