/*
 * Sets up two tabs, TV and FM favourites, over a ViewPager and links them so that swiping pages
 * and selecting tabs stay in step. The theme comes from the "selectedPrefs" night-mode flag and is
 * applied before the layout is set. The tabs are added before the adapter is built, because the
 * adapter is sized by the tab count read at that moment.
 */
package com.alberen.ethiopiantv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ui.CountPagerAdapter;
import app.ui.KeyCallbackWrapper;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import tabs.TabEntry;
import tabs.TabPageListener;

public class FavoriteActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences("selectedPrefs", Context.MODE_PRIVATE);
        try {
            // A missing key counts as night mode, so customTheme2 is the default; any exception is
            // ignored.
            this.setTheme(prefs.getBoolean("isNightMode",true)? R.style.customTheme2: R.style.customTheme1);
        }catch (Exception e){

        }
        setContentView(R.layout.favorite_layout);

        tabLayout = (TabLayout)findViewById(R.id.tabLayout);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        TabEntry tvTab = tabLayout.f();
        tvTab.setText(getText(R.string.tv_favorite));
        tabLayout.a(tvTab,tabLayout.b.isEmpty());
        TabEntry fmTab = tabLayout.f();
        fmTab.setText(getText(R.string.fm_favorite));
        tabLayout.a(fmTab,tabLayout.b.isEmpty());

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // getTabCount() is 2 at this point, since both tabs were added above; adding tabs later
        // would not resize the adapter.
        CountPagerAdapter adapter = new CountPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Keep the selected tab in step with the shown page.
        TabPageListener pageListener = new TabPageListener(tabLayout);
        if (viewPager.j0 == null) {
            viewPager.j0 = new ArrayList<>();
        }
        viewPager.j0.add(pageListener);
        // Register the tab selection listener once.
        KeyCallbackWrapper tabListener = new KeyCallbackWrapper(this, 0);
        ArrayList selectedListeners = tabLayout.e0;
        if (!selectedListeners.contains(tabListener)) {
            selectedListeners.add(tabListener);
        }
    }
}
