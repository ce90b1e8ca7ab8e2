package f.b.a.a;

/** Stand-in for the billing library's AcknowledgePurchaseParams under its short name (not rebuilt). */
public final class a {
    /** Purchase token. */
    public String a;

    public a(String purchaseToken) {
        a = purchaseToken;
    }
}
