// Stand-in for AndroidX FragmentStatePagerAdapter: pages are fragments whose views the fragment manager makes.
package androidx.fragment.app;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class v0_2 {
    final r0_2 manager;
    final int behavior;
    final SparseArray<Fragment> pages = new SparseArray<>();

    public v0_2(r0_2 fragmentManager, int behavior) {
        manager = fragmentManager;
        this.behavior = behavior;
    }

    /** getCount. */
    public abstract int b();

    /** getPageTitle. */
    public CharSequence c(int position) {
        return null;
    }

    /** getItem. */
    public abstract y_2 f(int position);

    /** instantiateItem: the page's fragment is made once and its view added to the container; returns that view. */
    public View instantiateItem(ViewGroup container, int position) {
        Fragment page = pages.get(position);
        if (page == null) {
            page = f(position);
            pages.put(position, page);
            manager.add(container, page, "page:" + position);
        }
        // Returns the page's view, where AndroidX's adapter returns the fragment itself.
        return page.view;
    }
}
