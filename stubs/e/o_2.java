// Stand-in for AppCompatActivity: fragment activity with the AppCompat delegate and Up handling.
package e;

import android.content.Intent;

import androidx.fragment.app.b0_2;
import androidx.fragment.app.r0_2;

public class o_2 extends b0_2 {
    l0_2 delegate;

    /** getDelegate. */
    public l0_2 o() {
        if (delegate == null) {
            delegate = new l0_2(this);
        }
        return delegate;
    }

    /** getSupportFragmentManager under base.BaseActivity's name. */
    public r0_2 fragmentManager() {
        return m();
    }

    /** onSupportNavigateUp: goes up to the manifest's parent activity, if there is one. */
    public boolean r() {
        Intent upIntent = getParentActivityIntent();
        if (upIntent != null) {
            navigateUpTo(upIntent);
            return true;
        }
        return false;
    }

    @Override
    public boolean onNavigateUp() {
        return r();
    }
}
