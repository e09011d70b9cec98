// Stand-in for the Navigation UI drawer-item listener: a drawer menu item navigates to its destination and closes the drawer.
package androidx.fragment.app;

import android.view.MenuItem;
import android.view.ViewParent;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public final class f_2 implements NavigationView.OnNavigationItemSelectedListener {
    final int type;
    final g1.v_2 navController;
    final NavigationView navigationView;

    public f_2(int type, g1.v_2 navController, NavigationView navigationView) {
        this.type = type;
        this.navController = navController;
        this.navigationView = navigationView;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        boolean handled = navController.navigateTo(item.getItemId());
        if (handled) {
            ViewParent parent = navigationView.getParent();
            // Only DrawerLayout parents close here; Navigation UI closes any Openable parent, and
            // otherwise hides an enclosing bottom sheet.
            if (parent instanceof DrawerLayout) {
                ((DrawerLayout) parent).close();
            }
        }
        return handled;
    }
}
