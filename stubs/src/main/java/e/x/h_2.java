package e.x;

import android.content.Intent;
import android.net.Uri;

/** Stand-in for AndroidX Navigation's deep link request under its short name: the intent's URI. */
public class h_2 {
    public final Uri uri;

    public h_2(Intent intent) {
        uri = intent.getData();
    }
}
