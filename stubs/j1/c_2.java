// Stand-in for the NavigationUI listeners that keep the drawer (0) or bottom bar (1) item checked in step with the destination.
package j1;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;

import g1.f0_2;
import g1.v_2;

public final class c_2 implements v_2.OnDestinationChangedListener {
    final WeakReference viewReference;
    final v_2 navController;
    final int type;

    public c_2(WeakReference viewReference, v_2 navController, int type) {
        this.viewReference = viewReference;
        this.navController = navController;
        this.type = type;
    }

    @Override
    public void onDestinationChanged(v_2 controller, f0_2 destination, Bundle arguments) {
        Object view = viewReference.get();
        if (view == null) {
            navController.removeListener(this);
            return;
        }
        Menu menu = type == 0 ? ((NavigationView) view).getMenu() : ((BottomNavigationView) view).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            for (f0_2 node = destination; node != null; node = node.b) {
                if (node.x == item.getItemId()) {
                    // Items are only checked here, never unchecked, whereas NavigationUI sets each
                    // item's checked state to whether the destination or a parent matches.
                    item.setChecked(true);
                }
            }
        }
        if (type == 0) {
            ((NavigationView) view).updateMenuView();
        } else {
            ((BottomNavigationView) view).updateMenuView();
        }
    }
}
