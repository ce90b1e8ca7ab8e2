package e.j.c;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Stand-in for AndroidX ContextCompat under its short name. */
public class a {
    /** The drawable of a resource, styled for the context's theme. */
    public static Drawable c(Context context, int id) {
        return context.getDrawable(id);
    }
}
