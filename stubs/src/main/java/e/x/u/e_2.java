package e.x.u;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.navigation.NavController;

import com.google.android.material.navigation.NavigationView;

import e.x.i_2;

import java.lang.ref.WeakReference;
import java.util.Collections;

/**
 * Stand-in for AndroidX Navigation UI's drawer listener under its short name: checks the drawer
 * item of the current destination; leaves the controller once the drawer view is gone.
 */
public class e_2 implements NavController.b {
    public final WeakReference<NavigationView> viewReference;
    public final NavController navController;

    public e_2(WeakReference<NavigationView> viewReference, NavController navController) {
        this.viewReference = viewReference;
        this.navController = navController;
    }

    @Override
    public void a(NavController controller, i_2 destination, Bundle arguments) {
        NavigationView view = viewReference.get();
        if (view == null) {
            navController.listeners.remove(this);
            return;
        }
        for (int index = 0; index < view.getMenu().size(); index++) {
            MenuItem item = view.getMenu().getItem(index);
            item.setChecked(e.x.t.b.t(destination, Collections.singleton(item.getItemId())));
        }
    }
}
