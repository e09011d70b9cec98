// Stand-in for Material TabLayout: a strip of tabs that select on tap and tell their listeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import l8.e_2;
import tabs.TabEntry;
import tabs.TabPageListener;

public class TabLayout extends LinearLayout {
    public static final int GRAVITY_FILL = 0;

    /** The tabs in order. */
    public final ArrayList<TabEntry> b = new ArrayList<>();
    /** Tab-selected listeners. */
    public final ArrayList<e_2> e0 = new ArrayList<>();
    public TabEntry selected;
    public int tabGravity = GRAVITY_FILL;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** A new tab, not yet added. */
    public TabEntry f() {
        return new TabEntry(this);
    }

    /** Adds a tab at the end; selects it when asked. */
    public void a(TabEntry tab, boolean setSelected) {
        tab.position = b.size();
        b.add(tab);
        addView(tab.view, new LayoutParams(tabGravity == GRAVITY_FILL ? 0 : LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT, tabGravity == GRAVITY_FILL ? 1 : 0));
        if (setSelected) {
            selectTab(tab);
        }
    }

    public void setTabGravity(int gravity) {
        tabGravity = gravity;
        for (TabEntry tab : b) {
            LayoutParams lp = (LayoutParams) tab.view.getLayoutParams();
            lp.width = gravity == GRAVITY_FILL ? 0 : LayoutParams.WRAP_CONTENT;
            lp.weight = gravity == GRAVITY_FILL ? 1 : 0;
            tab.view.setLayoutParams(lp);
        }
    }

    public int getTabCount() {
        return b.size();
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.position;
    }

    public void selectTab(TabEntry tab) {
        // Tapping the selected tab again tells no listener, and the old tab's listeners hear
        // nothing, while Material calls onTabReselected and onTabUnselected.
        if (tab == selected) {
            return;
        }
        selected = tab;
        for (TabEntry t : b) {
            t.view.setSelected(t == tab);
            t.view.setAlpha(t == tab ? 1f : 0.6f);
        }
        for (e_2 listener : new ArrayList<>(e0)) {
            listener.onTabSelected(tab);
        }
    }

    /** One tab per page of the pager's adapter, titled by it; tabs and pages follow each other. */
    public void setupWithViewPager(ViewPager pager) {
        // A null pager fails here, and earlier pager and tab listeners stay in place, while
        // Material accepts null and removes the listeners of a previous pager.
        removeAllViews();
        b.clear();
        selected = null;
        for (int i = 0; pager.getAdapter() != null && i < pager.getAdapter().b(); i++) {
            a(f().setText(pager.getAdapter().c(i)), i == pager.getCurrentItem());
        }
        pager.addOnPageChangeListener(new TabPageListener(this));
        e0.add(tab -> pager.setCurrentItem(tab.position));
    }
}
