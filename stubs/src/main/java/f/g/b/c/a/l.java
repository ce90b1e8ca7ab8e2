package f.g.b.c.a;

/** Stand-in for an ad load error under its short name (ad services are not rebuilt). */
public class l extends a {
    public l(int code, String message) {
        super(code, message);
    }
}
