// Stand-in for AppCompat's ToolbarActionBar: makes the toolbar the activity's action bar.
package e;

import android.app.Activity;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

public class x0_2 extends b_2 {
    public final Toolbar toolbar;
    /** The menu callback the window uses for this bar. */
    public final Window.Callback c;

    public x0_2(Toolbar toolbar, CharSequence title, l0_2.WindowCallback callback) {
        super(install(callback.a, toolbar));
        this.toolbar = toolbar;
        c = callback.a.getWindow().getCallback();
        setTitle(title);
    }

    private static android.app.ActionBar install(Activity activity, Toolbar toolbar) {
        activity.setActionBar(toolbar);
        return activity.getActionBar();
    }
}
