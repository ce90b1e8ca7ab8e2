package f.g.b.c.e.e;

import android.os.Bundle;
import android.util.Log;

/** Stand-in for the Play Billing helper under its short name (not rebuilt): reads the service's reply Bundles. */
public final class b {
    /** Threads the billing client runs its requests on. */
    public static int a = Math.max(1, Runtime.getRuntime().availableProcessors());

    /** The reply's response code: 0 when unset, 6 (error) without a reply. */
    public static int a(Bundle reply, String tag) {
        if (reply == null) {
            Log.w(tag, "Unexpected null bundle received!");
            return 6;
        }
        return reply.getInt("RESPONSE_CODE", 0);
    }

    /** The reply's debug message, "" when unset. */
    public static String d(Bundle reply, String tag) {
        return reply == null ? "" : reply.getString("DEBUG_MESSAGE", "");
    }
}
