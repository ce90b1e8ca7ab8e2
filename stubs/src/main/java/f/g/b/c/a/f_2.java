package f.g.b.c.a;

/** Stand-in for an ad request under its short name (ad services are not rebuilt). */
public class f_2 {
    public final a builder;

    public f_2(a builder) {
        this.builder = builder;
    }

    /**
     * This builder is empty here, so no request settings can be given, unlike the SDK's builder.
     */
    public static class a {
    }
}
