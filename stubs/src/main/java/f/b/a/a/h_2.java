package f.b.a.a;

/** Stand-in for the billing library's ConsumeParams under its short name (not rebuilt). */
public final class h_2 {
    /** Purchase token. */
    public String a;

    public h_2(String purchaseToken) {
        a = purchaseToken;
    }
}
