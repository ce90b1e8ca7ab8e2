package f.g.b.c.a.x;

/** Stand-in for the ads initialisation status under its short name (ad services are not rebuilt). */
public class b {
    public final boolean ready;

    public b(boolean ready) {
        this.ready = ready;
    }
}
