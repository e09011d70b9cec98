// Stand-in for AppCompatActivity: fragment activity with the AppCompat delegate and Up handling.
package androidx.appcompat.app;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import e.l0_2;

public class AppCompatActivity extends FragmentActivity {
    l0_2 delegate;

    public l0_2 getDelegate() {
        if (delegate == null) {
            delegate = new l0_2(this);
        }
        return delegate;
    }

    /** Goes up to the manifest's parent activity, if there is one. */
    public boolean onSupportNavigateUp() {
        // Unlike AppCompat, this never rebuilds the task stack when going up needs a new task.
        Intent upIntent = getParentActivityIntent();
        if (upIntent != null) {
            navigateUpTo(upIntent);
            return true;
        }
        return false;
    }

    @Override
    public boolean onNavigateUp() {
        return onSupportNavigateUp();
    }
}
