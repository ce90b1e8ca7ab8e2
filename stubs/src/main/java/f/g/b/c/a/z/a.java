package f.g.b.c.a.z;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import f.g.b.c.a.f_2;
import f.g.b.c.a.k_2;
import f.g.b.c.a.l;

/**
 * Stand-in for an interstitial ad under its short name (ad services are not rebuilt): loads later
 * on the main looper and shows a plain full-screen placeholder that a tap closes.
 */
public class a {
    public final String unitId;
    public k_2 callback;
    public Dialog dialog;

    a(String unitId) {
        this.unitId = unitId;
    }

    /**
     * No ad is fetched and the request is ignored: an empty unit id fails with code 1 and any
     * other id loads, unlike the SDK's network load.
     */
    public static void a(Context context, String unitId, f_2 request, b loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                loadCallback.a(new l(1, "Invalid ad unit id"));
            } else {
                loadCallback.b(new a(unitId));
            }
        });
    }

    public void b(k_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad over the activity. */
    public void d(Activity activity) {
        if (activity.isFinishing()) {
            callback.b(new f.g.b.c.a.a(0, "The activity is finishing"));
            return;
        }
        TextView view = new TextView(activity);
        view.setText("Ad\n\ntap to close");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(55, 71, 79));
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> callback.a());
        dialog.show();
        callback.c();
    }
}
