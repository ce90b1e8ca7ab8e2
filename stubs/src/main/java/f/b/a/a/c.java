package f.b.a.a;

/** Stand-in for the billing library's BillingClient under its short name (not rebuilt). */
public abstract class c {
    /** True when connected to the billing service. */
    public abstract boolean a();
}
