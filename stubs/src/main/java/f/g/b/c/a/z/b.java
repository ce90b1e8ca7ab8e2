package f.g.b.c.a.z;

import f.g.b.c.a.l;

/** Stand-in for the interstitial load callback under its short name (ad services are not rebuilt). */
public abstract class b {
    /** The interstitial (an f.g.b.c.a.z.a) has loaded. */
    public abstract void b(Object ad);

    public abstract void a(l loadAdError);
}
