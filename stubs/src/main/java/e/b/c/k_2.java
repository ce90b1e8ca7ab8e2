package e.b.c;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for AppCompat's activity under its short name: the toolbar becomes the platform action
 * bar, and a tap on its home button reaches F().
 */
public class k_2 extends Activity {
    /** The delegate that sets the action bar. */
    public Delegate A() {
        return new Delegate();
    }

    /** Up navigation to the parent activity, as Activity does it. */
    public boolean F() {
        return super.onNavigateUp();
    }

    @Override
    public boolean onNavigateUp() {
        return F();
    }

    public class Delegate {
        /** Makes the toolbar this activity's action bar. */
        public void y(Toolbar toolbar) {
            setActionBar(toolbar);
        }
    }
}
