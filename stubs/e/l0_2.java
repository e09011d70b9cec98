// Stand-in for AppCompatDelegateImpl: holds the host and its support action bar.
package e;

import android.app.Activity;
import android.view.MenuInflater;
import android.view.Window;

public class l0_2 {
    /** The host (an Activity here). */
    public final Object z_3;
    /** The support action bar. */
    public b_2 E;
    public MenuInflater F;
    /** Title used when the host is not an Activity. */
    public CharSequence G;
    public final WindowCallback C;

    /** AppCompat's window callback; b is the action bar's menu callback. */
    public static final class WindowCallback {
        public final Activity a;
        public Window.Callback b;

        WindowCallback(Activity activity) {
            a = activity;
        }
    }

    public l0_2(Activity host) {
        z_3 = host;
        C = new WindowCallback(host);
    }

    /** initWindowDecorActionBar: a theme with a window action bar gives the decor one. */
    public void E() {
        if (E == null && z_3 instanceof Activity) {
            Activity activity = (Activity) z_3;
            // This wraps the platform action bar, while AppCompat builds its own
            // WindowDecorActionBar from the views of its decor.
            if (activity.getWindow().hasFeature(Window.FEATURE_ACTION_BAR) && activity.getActionBar() != null) {
                E = new c1_2(activity.getActionBar());
            }
        }
    }

    /** invalidateOptionsMenu. */
    public void c() {
        if (z_3 instanceof Activity) {
            ((Activity) z_3).invalidateOptionsMenu();
        }
    }
}
