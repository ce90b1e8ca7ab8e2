package f.b.a.a;

/** Stand-in for the billing library's consume listener under its short name (not rebuilt). */
public interface i_2 {
    void a(g_2 billingResult, String purchaseToken);
}
