package e.x.u;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;

import androidx.navigation.NavController;

import e.x.i_2;

/**
 * Stand-in for AndroidX Navigation UI's action bar listener under its short name: the destination's
 * label becomes the title; top-level destinations show the drawer button (a plain white bar) when
 * there is a drawer, others the up arrow.
 */
public class b implements NavController.b {
    public final Activity activity;
    public final c configuration;

    public b(Activity activity, c configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    @Override
    public void a(NavController controller, i_2 destination, Bundle arguments) {
        ActionBar actionBar = activity.getActionBar();
        if (destination.label != null) {
            actionBar.setTitle(destination.label);
        }
        boolean topLevel = e.x.t.b.t(destination, configuration.a);
        actionBar.setDisplayHomeAsUpEnabled(!topLevel || configuration.b != null);
        ShapeDrawable drawerButton = null;
        if (topLevel) {
            int size = (int) (18 * activity.getResources().getDisplayMetrics().density);
            drawerButton = new ShapeDrawable(new RectShape());
            drawerButton.setIntrinsicWidth(size);
            drawerButton.setIntrinsicHeight(size / 6);
            drawerButton.getPaint().setColor(Color.WHITE);
        }
        actionBar.setHomeAsUpIndicator(drawerButton);
    }
}
