package f.c.a.m.u;

/** Stand-in for Glide's cache strategy under its short name; without one nothing decoded is kept. */
public class k_2 {
    /** Keeps decoded images in the loader's memory cache for the next request of the same file and size. */
    public static final k_2 a_4 = new k_2();
}
