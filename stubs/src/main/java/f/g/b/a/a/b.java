package f.g.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import f.g.b.c.a.x.c;

/** Stand-in for the ads SDK entry point under its short name (ad services are not rebuilt). */
public class b {
    /** Initialises the ads SDK, then reports the status to the listener on the main looper. */
    public static void l(Context context, c listener) {
        // The context is ignored and nothing is set up, so the status always reads ready, unlike
        // the SDK.
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new f.g.b.c.a.x.b(true)));
    }
}
