package f.c.a;

import android.content.Context;

/** Stand-in for Glide's request manager under its short name: the loader and the requests' context. */
public class i_2 {
    public final b m;
    public final Context n;

    public i_2(b m, Context n) {
        this.m = m;
        this.n = n;
    }
}
