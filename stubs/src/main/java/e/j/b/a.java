package e.j.b;

import android.app.Activity;

/** Stand-in for AndroidX's ActivityCompat under its short name. */
public class a {
    public static void e(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
