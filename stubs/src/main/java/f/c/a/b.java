package f.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for Glide's entry point under its short name: one loader per app, its decoding threads and memory cache. */
public class b {
    private static b loader;

    final ExecutorService workers = Executors.newFixedThreadPool(2, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    final LruCache<String, Bitmap> cache = new LruCache<>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    /** The request manager for requests made in this context. */
    public static synchronized i_2 d(Context context) {
        // A new manager each call with no lifecycle; Glide.with reuses one bound to the context's
        // lifecycle.
        if (loader == null) {
            loader = new b();
        }
        return new i_2(loader, context);
    }
}
