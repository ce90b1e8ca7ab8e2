package f.b.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Stand-in for the billing library's purchases listener under its short name (not rebuilt). */
public interface j_2 {
    void a(g_2 billingResult, List<Purchase> purchases);
}
