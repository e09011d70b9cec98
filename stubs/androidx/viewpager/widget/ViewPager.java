// Stand-in for AndroidX ViewPager: shows the current page's fragment view from its adapter; a sideways swipe or setCurrentItem pages and tells the page listeners.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.fragment.app.v0_2;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    /** Page-change listeners; null until the first is added. */
    public ArrayList<OnPageChangeListener> j0;
    private v0_2 adapter;
    private int current;
    private View currentView;
    private float downX, downY;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(v0_2 adapter) {
        removeAllViews();
        currentView = null;
        this.adapter = adapter;
        current = 0;
        if (adapter != null && adapter.b() > 0) {
            show(0);
        }
    }

    public v0_2 getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (j0 == null) {
            j0 = new ArrayList<>();
        }
        j0.add(listener);
    }

    /** Shows the page at item (kept within the adapter's pages) and tells the listeners when it changed. */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.b() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.b() - 1));
        if (item == current && currentView != null) {
            return;
        }
        current = item;
        show(item);
        if (j0 != null) {
            for (OnPageChangeListener listener : new ArrayList<>(j0)) {
                listener.onPageSelected(item);
            }
        }
    }

    /** Makes the page's fragment view once (the adapter adds it here) and shows only that one. */
    private void show(int position) {
        // Only instantiateItem is called here, and left pages are just hidden. AndroidX wraps it
        // in startUpdate and finishUpdate, and destroys pages beyond the offscreen limit.
        currentView = adapter.instantiateItem(this, position);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == currentView ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            return false;
        }
        float dx = Math.abs(ev.getX() - downX);
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > Math.abs(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            // Paging depends only on release distance past a quarter of the width. AndroidX also
            // pages on a fast fling, and it scrolls the page with the finger.
            if (Math.abs(dx) > getWidth() / 4f) {
                setCurrentItem(current + (dx < 0 ? 1 : -1));
            }
        }
        return true;
    }
}
