package f.b.a.a;

import android.content.Context;

/** Stand-in for the billing library's broadcast manager under its short name (not rebuilt). */
public class x {
    public final Context a;
    /** Its PURCHASES_UPDATED receiver. */
    public final y b;

    x(Context context, j_2 listener) {
        a = context;
        b = new y(this, listener);
    }
}
