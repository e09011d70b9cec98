// Stand-in for AndroidX FragmentActivity: an Activity with a fragment manager whose fragments add to its options menu.
package androidx.fragment.app;

import android.app.Activity;
import android.view.Menu;

public class FragmentActivity extends Activity {
    final r0_2 fragments = new r0_2(this);

    public r0_2 getSupportFragmentManager() {
        return fragments;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean shown = super.onCreateOptionsMenu(menu);
        return fragments.createOptionsMenu(menu, getMenuInflater()) || shown;
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.resumeAll();
    }

    @Override
    protected void onPause() {
        fragments.pauseAll();
        super.onPause();
    }
}
