// Stand-in for AppCompat's WindowDecorActionBar: the action bar the window decor supplies.
package e;

import android.app.ActionBar;

public class c1_2 extends b_2 {
    public c1_2(ActionBar bar) {
        super(bar);
    }
}
