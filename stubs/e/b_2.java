// Stand-in for AppCompat's ActionBar: wraps the platform action bar that shows title and Up indicator.
package e;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class b_2 {
    public final ActionBar bar;
    boolean destroyed;

    public b_2(ActionBar bar) {
        this.bar = bar;
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }

    /** Up indicator; null hides the Up button. */
    public void setUpIndicator(Drawable indicator, String description) {
        bar.setDisplayHomeAsUpEnabled(indicator != null);
        bar.setHomeAsUpIndicator(indicator);
        bar.setHomeActionContentDescription(description);
    }

    /** onDestroy: the bar is released. */
    public void r() {
        destroyed = true;
    }
}
