package e.x.u;

import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import com.google.android.material.navigation.NavigationView;

/**
 * Stand-in for AndroidX Navigation UI's drawer item listener under its short name: goes to the
 * item's destination and closes the drawer.
 */
public class d_2 implements NavigationView.a {
    public final NavController navController;
    public final NavigationView navigationView;

    public d_2(NavController navController, NavigationView navigationView) {
        this.navController = navController;
        this.navigationView = navigationView;
    }

    @Override
    public boolean a(MenuItem menuItem) {
        // Just navigates by id; AndroidX also adds single-top launch, default animations and a pop
        // to the start destination.
        boolean handled = navController.navigate(menuItem.getItemId());
        if (handled && navigationView.getParent() instanceof DrawerLayout) {
            ((DrawerLayout) navigationView.getParent()).d(false);
        }
        return handled;
    }
}
