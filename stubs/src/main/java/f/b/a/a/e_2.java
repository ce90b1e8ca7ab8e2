package f.b.a.a;

/** Stand-in for the billing library's connection state listener under its short name (not rebuilt). */
public interface e_2 {
    /**
     * Only setup-finished here; the library's listener also has onBillingServiceDisconnected.
     */
    void a(g_2 billingResult);
}
