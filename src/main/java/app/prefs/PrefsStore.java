/*
 * Writes the activation flag under the key isVip in the default SharedPreferences; apply updates
 * memory at once and saves to disk asynchronously.
 */
package app.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/** The app's stored flags, in the default SharedPreferences. */
public class PrefsStore {
    /** Stores the activation as "isVip", which MainActivity reads at launch. */
    public static void saveIsActivated(Context context, boolean activated) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("isVip", activated).apply();
    }
}
