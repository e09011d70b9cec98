// Stand-in for Material NavigationView: a header (app:headerLayout) above rows for the items of app:menu.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

public class NavigationView extends FrameLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    /** The menu presenter; b holds the header views. */
    public static final class Presenter {
        public final LinearLayout b;
        final LinearLayout rows;

        Presenter(Context context) {
            b = new LinearLayout(context);
            b.setOrientation(LinearLayout.VERTICAL);
            rows = new LinearLayout(context);
            rows.setOrientation(LinearLayout.VERTICAL);
        }
    }

    public final Presenter y;
    final Menu menu;
    OnNavigationItemSelectedListener listener;

    public NavigationView(Context context) {
        this(context, null);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        y = new Presenter(context);
        menu = new PopupMenu(context, this).getMenu();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(y.b);
        column.addView(y.rows);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(column);
        addView(scroll);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                inflateMenu(attrs.getAttributeResourceValue(i, 0));
            } else if ("headerLayout".equals(attrs.getAttributeName(i))) {
                inflateHeaderView(attrs.getAttributeResourceValue(i, 0));
            }
        }
    }

    public void inflateMenu(int menuRes) {
        new MenuInflater(getContext()).inflate(menuRes, menu);
        updateMenuView();
    }

    public View inflateHeaderView(int layoutRes) {
        View header = LayoutInflater.from(getContext()).inflate(layoutRes, y.b, false);
        y.b.addView(header);
        return header;
    }

    /**
     * Changing items of this menu leaves the rows as they are until updateMenuView runs, while
     * Material's menu redraws itself when its items change.
     */
    public Menu getMenu() {
        return menu;
    }

    public void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Redraws the item rows from the menu (titles, icons, checked state). */
    public void updateMenuView() {
        y.rows.removeAllViews();
        // Only top-level items get rows, and sub-menu items show nothing, while Material also
        // lists a sub-menu's items.
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView row = new TextView(getContext());
            row.setId(item.getItemId());
            row.setText(item.getTitle());
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setPadding(32, 24, 32, 24);
            row.setActivated(item.isChecked());
            row.setOnClickListener(v -> select(item));
            y.rows.addView(row);
        }
    }

    void select(MenuItem item) {
        if (listener != null && listener.onNavigationItemSelected(item) && item.isCheckable()) {
            item.setChecked(true);
        }
        updateMenuView();
    }
}
