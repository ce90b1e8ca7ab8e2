package f.g.b.c.a;

/** Stand-in for the full-screen ad callbacks under their short names (ad services are not rebuilt). */
public abstract class k_2 {
    /** The ad was closed. */
    public abstract void a();

    /** The ad could not be shown. */
    public abstract void b(a error);

    /** The ad was shown. */
    public abstract void c();
}
