/*
 * Resets preferences and the FirebaseAuth user before each launcher entry, so the TV run starts in
 * the same state as the phone run. AppStart.settle pumps the looper after each activity start, so
 * the gate's queued start and the grid's data are in place before they are read.
 */
package com.alberen.ethiopiantv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /** Phone (LAUNCHER) and TV (LEANBACK_LAUNCHER) starts on a fresh install reach the filled TV grid. */
    @Test
    public void launcherActivitiesOpenTheMainScreenWithTheTvGrid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[][] starts = {{Intent.CATEGORY_LAUNCHER, SignInActivity.class.getName()},
                {Intent.CATEGORY_LEANBACK_LAUNCHER, TvSignInActivity.class.getName()}};
        for (String[] start : starts) {
            // Uses commit rather than apply, so the clear is written before the activity reads it.
            app.getSharedPreferences("selectedPrefs", 0).edit().clear().commit();
            // currentUser is assigned directly, so the gate sees nobody signed in.
            FirebaseAuth.getInstance().currentUser = null;
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(start[0]).setPackage(app.getPackageName());
            ResolveInfo launcher = app.getPackageManager().resolveActivity(launch, 0);
            assertEquals(start[1], launcher.activityInfo.name);

            Activity gate = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class)).setup().get();
            AppStart.settle();
            // The gate must have queued MainActivity. Its intent is passed on, so the main screen
            // gets whatever extras the gate set.
            Intent next = shadowOf(gate).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            AppStart.settle();
            // The TV page is expected to be the manager's first fragment.
            TvFragment tv = (TvFragment) main.getSupportFragmentManager().getFragments().get(0);
            assertTrue(tv.channelGrid.getAdapter().getCount() > 0);
        }
    }
}
