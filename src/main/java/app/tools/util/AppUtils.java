/*
 * Static helpers: a shared SharedPreferences slot, opening a Play listing, and reading this
 * package's version code and name, both of which fall back to defaults when the package info can't
 * be read.
 */
package app.tools.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class AppUtils {
    /** The default preferences, set once by MainActivity. */
    public static SharedPreferences sharedPreferences;

    /** Opens the package's Play app listing, or its web listing when the Play app is missing. */
    public static void openInMarket(Activity activity, String packageName) {
        try {
            // setPackage limits the view intent to the Play app, so when that app is absent
            // startActivity throws ActivityNotFoundException and the catch opens the web listing
            // instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .setPackage("com.android.vending").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        // getLongVersionCode is narrowed to int; a package that can't be found gives 0.
        return info == null ? 0 : (int) info.getLongVersionCode();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * Returns null on NameNotFoundException, which the two getters turn into 0 and an empty name.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
