package f.b.a.a;

/** Stand-in for the billing library's fixed BillingResults under its short name (not rebuilt). */
public final class u {
    public static final g_2 b = r(-2, "Client does not support acknowledging purchases.");
    public static final g_2 c = r(3, "Billing service unavailable on device.");
    public static final g_2 d = r(5, "Client is already in the process of connecting to billing service.");
    public static final g_2 g = r(5, "SKU type can't be empty.");
    public static final g_2 h = r(-2, "Client does not support extra params.");
    public static final g_2 i = r(5, "Invalid purchase token.");
    public static final g_2 j = r(6, "An internal error occurred.");
    public static final g_2 k = r(0, "");
    public static final g_2 l = r(-1, "Service not connected.");
    public static final g_2 m = r(-3, "Timeout communicating with service.");
    public static final g_2 n = r(-2, "Client does not support subscriptions.");
    public static final g_2 o = r(-2, "Client does not support subscription update.");

    /** A result with this code and message. */
    static g_2 r(int code, String message) {
        g_2.a builder = g_2.a();
        builder.a = code;
        builder.b = message;
        return builder.a();
    }
}
