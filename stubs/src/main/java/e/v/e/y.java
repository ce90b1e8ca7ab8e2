package e.v.e;

import android.app.Activity;
import android.view.View;

import androidx.navigation.NavController;

import e.x.j_2;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for AndroidX Navigation's lookup under its short name: one controller per host view,
 * whose graph is the res/xml resource named by the host view's tag.
 */
public class y {
    private static final Map<View, NavController> controllers = new WeakHashMap<>();

    public static NavController a(Activity activity, int viewId) {
        return controllers.computeIfAbsent(activity.findViewById(viewId), host -> new NavController(activity,
                j_2.inflate(activity, activity.getResources().getIdentifier(
                        (String) host.getTag(), "xml", activity.getPackageName()))));
    }
}
