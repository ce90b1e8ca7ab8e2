package f.g.b.c.a.x;

/** Stand-in for the ads initialisation listener under its short name (ad services are not rebuilt). */
public interface c {
    void a(b status);
}
