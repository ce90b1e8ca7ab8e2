package e.l.a;

/** Stand-in for AndroidX's Openable under its short name: a layout that can be opened. */
public interface e_2 {
    /** Opens it. */
    void a();
}
