package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * Stand-in for Material's NavigationView: the header layout (attribute headerLayout) above the
 * menu (attribute menu), each item a row that reports its tap to the listener.
 */
public class NavigationView extends LinearLayout {
    /** The presenter; s.n holds the header. */
    public final Presenter s;
    public final Menu menu;
    public a listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        s = new Presenter(context);
        addView(s.n);
        menu = new PopupMenu(context, this).getMenu();
        // A null AttributeSet throws here, though Material's NavigationView also builds without
        // attributes.
        for (int index = 0; index < attrs.getAttributeCount(); index++) {
            int resource = attrs.getAttributeResourceValue(index, 0);
            if ("headerLayout".equals(attrs.getAttributeName(index))) {
                LayoutInflater.from(context).inflate(resource, s.n, true);
            } else if ("menu".equals(attrs.getAttributeName(index))) {
                new MenuInflater(context).inflate(resource, menu);
            }
        }
        float density = getResources().getDisplayMetrics().density;
        // Rows are made once and show only titles: later menu changes, icons and checked states
        // never appear, unlike Material's NavigationView.
        for (int index = 0; index < menu.size(); index++) {
            MenuItem item = menu.getItem(index);
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setPadding((int) (16 * density), (int) (14 * density), (int) (16 * density), (int) (14 * density));
            row.setOnClickListener(view -> {
                if (listener != null) {
                    listener.a(item);
                }
            });
            addView(row);
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(a listener) {
        this.listener = listener;
    }

    public interface a {
        boolean a(MenuItem menuItem);
    }

    public static class Presenter {
        /** The header's container. */
        public final LinearLayout n;

        Presenter(Context context) {
            n = new LinearLayout(context);
            n.setOrientation(VERTICAL);
        }
    }
}
