package f.d.a;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;

/** Stand-in for a file and device utility library under its short name. */
public class a {
    /** Deletes a folder with everything in it. */
    public static boolean b(File folder) {
        File[] children = folder.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    b(child);
                } else {
                    child.delete();
                }
            }
        }
        return folder.delete();
    }

    /** The app's package name, version name and version code. */
    public static String d(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.packageName + " " + info.versionName + " (" + info.getLongVersionCode() + ")";
        } catch (PackageManager.NameNotFoundException e) {
            return context.getPackageName();
        }
    }

    /** The device's maker, model and Android version. */
    public static String e(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                + " (SDK " + Build.VERSION.SDK_INT + ")";
    }

    /** Counts the files in a tree, folders not included. */
    public static int g(File root) {
        File[] children = root.listFiles();
        if (children == null) {
            return 0;
        }
        int count = 0;
        for (File child : children) {
            count += child.isDirectory() ? g(child) : 1;
        }
        return count;
    }
}
