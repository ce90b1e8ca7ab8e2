package f.c.a;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.File;

/** Stand-in for Glide's request builder under its short name: decodes a file into an ImageView, downsampled, in the format asked for. */
public class h_2 {
    private final b loader;
    private final Resources resources;
    private String path;
    private f.c.a.q.f_2 options = new f.c.a.q.f_2();
    private float thumbnail;

    public h_2(b loader, i_2 manager, Class<?> type, Context context) {
        this.loader = loader;
        this.resources = context.getResources();
    }

    public h_2 x(String path) {
        this.path = path;
        return this;
    }

    public h_2 a(f.c.a.q.f_2 options) {
        this.options = options;
        return this;
    }

    /** Shows a thumbnail this fraction of the size while the full image loads. */
    public h_2 z(float sizeMultiplier) {
        thumbnail = sizeMultiplier;
        return this;
    }

    /** The view shows the thumbnail at once and the full image when it is decoded, unless it was given another request meanwhile. */
    public void w(ImageView view) {
        view.setTag(this);
        if (thumbnail > 0 && thumbnail < 1) {
            // Decodes the thumbnail on the calling thread; Glide loads a thumbnail request in the
            // background like the full one.
            show(view, decode(thumbnail));
        }
        loader.workers.execute(() -> {
            Bitmap bitmap = decode(1);
            view.post(() -> {
                if (view.getTag() == this) show(view, bitmap);
            });
        });
    }

    private void show(ImageView view, Bitmap bitmap) {
        if (bitmap != null) {
            view.setImageDrawable(new BitmapDrawable(resources, bitmap));
        }
    }

    /** Decodes at the multiplied override size (by powers of two, never below it); kept in the cache if the options say so. */
    private Bitmap decode(float multiplier) {
        File file = new File(path);
        int width = (int) (options.width * multiplier), height = (int) (options.height * multiplier);
        String key = path + '|' + file.lastModified() + '|' + file.length() + '|' + width + 'x' + height + options.values;
        // Memory caching follows the cache strategy here; in Glide that strategy governs the disk
        // cache, and the memory cache is used unless skipMemoryCache is set.
        Bitmap bitmap = options.cache != null ? loader.cache.get(key) : null;
        if (bitmap != null) {
            return bitmap;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        o.inSampleSize = 1;
        while (width > 0 && height > 0 && o.outWidth / (o.inSampleSize * 2) >= width
                && o.outHeight / (o.inSampleSize * 2) >= height) {
            o.inSampleSize *= 2;
        }
        Object format = options.values.get("image/gif".equals(o.outMimeType) ? f.c.a.m.w.g.i_2.a : f.c.a.m.w.c.m.f_3);
        o.inPreferredConfig = format == f.c.a.m.b.PREFER_RGB_565 ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        o.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, o);
        if (bitmap != null && options.cache != null) {
            loader.cache.put(key, bitmap);
        }
        return bitmap;
    }
}
