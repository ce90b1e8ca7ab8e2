/*
 * Drawers only switch visibility here, without AndroidX's sliding animation, scrim or edge swipe.
 */
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for AndroidX's DrawerLayout: the child with a layout_gravity is the drawer, hidden until
 * opened, and shown over the content.
 */
public class DrawerLayout extends FrameLayout implements e.l.a.e_2 {
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        drawer().setVisibility(GONE);
    }

    public View drawer() {
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            if (((LayoutParams) child.getLayoutParams()).gravity != LayoutParams.UNSPECIFIED_GRAVITY) {
                return child;
            }
        }
        throw new IllegalStateException("DrawerLayout has no child with a layout_gravity");
    }

    /** Opens the drawer. */
    @Override
    public void a() {
        drawer().setVisibility(VISIBLE);
        drawer().bringToFront();
    }

    /** Closes the drawer; peekingOnly has no meaning here, as drawers never peek. */
    public void d(boolean peekingOnly) {
        drawer().setVisibility(GONE);
    }
}
