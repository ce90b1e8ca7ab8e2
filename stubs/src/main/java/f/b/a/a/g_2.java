package f.b.a.a;

/** Stand-in for the billing library's BillingResult under its short name (not rebuilt): a response code and message. */
public final class g_2 {
    public int a;
    public String b;

    public static a a() {
        return new a();
    }

    @Override
    public String toString() {
        return "Response Code: " + a + ", Debug Message: " + b;
    }

    /** Builder: code a, debug message b. */
    public static class a {
        public int a;
        public String b = "";

        public g_2 a() {
            g_2 result = new g_2();
            result.a = a;
            result.b = b;
            return result;
        }
    }
}
