/*
 * A full-screen dialog on a black theme whose only view is an ImageView; tapping that view
 * dismisses the dialog, and the photo's path stays readable in a public field.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;

/** Shows one photo as large as the screen on black; a tap or back closes it. */
public class PhotoDisplayDialog extends Dialog {
    public final String path;

    public PhotoDisplayDialog(Context context, String path) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.path = path;
        ImageView view = new ImageView(context);
        // FIT_CENTER keeps the photo's aspect ratio and fits it whole inside the screen, centred.
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setOnClickListener(v -> dismiss());
        setContentView(view);

        // The screen's width and height in pixels are the size passed on in the chain below.
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        f.c.a.i_2 requestManager = f.c.a.b.d(context);
        new f.c.a.h_2(requestManager.m, requestManager, Drawable.class, requestManager.n).x(path)
                .a(new f.c.a.q.f_2().g(screen.widthPixels, screen.heightPixels)).w(view);
    }
}
