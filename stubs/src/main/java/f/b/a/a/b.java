package f.b.a.a;

/** Stand-in for the billing library's acknowledge listener under its short name (not rebuilt). */
public interface b {
    void a(g_2 billingResult);
}
