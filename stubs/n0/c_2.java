// Stand-in for merged library listeners picked by type: 2 the bottom bar's item listener (NavigationUI), 3 the track selector's parameter setter (player).
package n0;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import g1.v_2;

public final class c_2 implements BottomNavigationView.OnItemSelectedListener {
    final Object target;
    final int type;

    public c_2(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    /** Type 2: the tapped item's destination is shown. */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return ((v_2) target).navigateTo(item.getItemId());
    }

    /** Type 3: the track selection dialog's choice becomes the player's parameters. */
    public void e(y5.y_2 parameters) {
        ((b4.k0_2) target).setTrackSelectionParameters(parameters);
    }
}
