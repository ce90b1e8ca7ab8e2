package f.c.a.s.k;

/** Stand-in for Glide's state verifier under its short name: whether an object is in a pool. */
public abstract class d_2 {
    /** The default verifier; a is the pooled flag. */
    public static class b extends d_2 {
        public volatile boolean a;
    }
}
