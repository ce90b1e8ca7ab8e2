package f.g.b.c.a;

/** Stand-in for an ad error under its short name (ad services are not rebuilt). */
public class a {
    public final int code;
    public final String message;

    public a(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
