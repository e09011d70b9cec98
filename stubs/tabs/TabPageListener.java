// Stand-in for Material TabLayout's page-change listener: the shown page selects its tab.
package tabs;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class TabPageListener implements ViewPager.OnPageChangeListener {
    public final TabLayout tabLayout;

    public TabPageListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageSelected(int position) {
        // Material's listener skips a page whose tab is already selected, but this one selects it
        // again.
        if (position >= 0 && position < tabLayout.getTabCount()) {
            tabLayout.selectTab(tabLayout.b.get(position));
        }
    }
}
