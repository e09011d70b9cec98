/*
 * Runs each sign-in gate scenario over both classes in GATES. A gate opens MainActivity at once
 * for a signed-in user; otherwise it shows a non-cancelable "Starting..." spinner, starts a
 * 30-second countdown and tries anonymous sign-in, opening MainActivity on success or timeout and
 * showing a retry popup on failure. Tests steer this through currentUser, signInError and
 * signInDelay on the shared FirebaseAuth instance, and read tvDev from "selectedPrefs": 0 for the
 * phone gate and 1 for the TV gate.
 */
package com.alberen.ethiopiantv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.PopupWindow;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The sign-in gate, phone (SignInActivity) and TV (TvSignInActivity), from the gate's start.
 * setup() runs the main looper, so the countdown's first tick has run when start() returns.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInGateTest {
    private static final Class<?>[] GATES = {SignInActivity.class, TvSignInActivity.class};
    private final FirebaseAuth auth = FirebaseAuth.getInstance();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void resetAuth() {
        auth.currentUser = null;
        auth.signInError = null;
        auth.signInDelay = 0;
    }

    @Test
    public void signedInUserGoesStraightToMain() {
        auth.currentUser = new FirebaseUser("user1");
        for (Class<?> gate : GATES) {
            Activity a = start(gate);
            assertOpenedMain(a);
            assertNull(timer(a));
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void tickShowsSpinnerAndAnonymousSignInOpensMain() {
        // The 1000 ms delay holds sign-in until the looper advances a second, so the spinner can
        // be checked first.
        auth.signInDelay = 1000;
        for (Class<?> gate : GATES) {
            // The previous gate's sign-in left a user behind.
            auth.currentUser = null;
            Activity a = start(gate);
            ProgressDialog spinner = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertTrue(spinner.isShowing());
            assertEquals("Starting...", shadowOf(spinner).getMessage());
            assertFalse(shadowOf(spinner).isCancelable());
            assertNull(shadowOf(app).getNextStartedActivity());

            // Sign-in completes here: the spinner closes, the countdown is cleared, tvDev is
            // stored and MainActivity opens.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNotNull(auth.currentUser);
            assertFalse(spinner.isShowing());
            assertNull(timer(a));
            assertEquals(tvDev(gate), prefs().getInt("tvDev", -1));
            assertOpenedMain(a);
            // The countdown was ended: running past it shows no timeout toast.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(40));
            assertNull(ShadowToast.getLatestToast());
        }
    }

    @Test
    public void failedSignInShowsFailPopupAndTryAgainRestartsCountdown() {
        for (Class<?> gate : GATES) {
            // Failure shows the popup and hides the spinner; idling 40 s, past the countdown,
            // shows no toast and opens nothing, so the countdown stopped and no tvDev was stored.
            auth.signInError = new Exception("offline");
            Activity a = start(gate);
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(timer(a));
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(40));
            assertNull(ShadowToast.getLatestToast());
            assertNull(shadowOf(app).getNextStartedActivity());
            assertEquals(-1, prefs().getInt("tvDev", -1));

            auth.signInError = null;
            // Try again dismisses the popup and starts a new countdown; with no delay set, sign-in
            // completes on the next idle.
            popup.getContentView().findViewById(R.id.tryAgainAuth).performClick();
            assertFalse(popup.isShowing());
            assertNotNull(timer(a));
            shadowOf(getMainLooper()).idle();
            assertNotNull(auth.currentUser);
            assertEquals(tvDev(gate), prefs().getInt("tvDev", -1));
            assertOpenedMain(a);
            auth.currentUser = null;
            // Reset so the next gate starts signed out with no tvDev stored.
            prefs().edit().clear().commit();
        }
    }

    @Test
    public void countdownRunningOutStoresTvDevToastsAndOpensMain() {
        // A 600 s delay keeps sign-in pending past the countdown, so only the timeout can finish.
        auth.signInDelay = 600_000;
        for (Class<?> gate : GATES) {
            // Without this, the previous gate's timeout toast would satisfy the checks.
            ShadowToast.reset();
            Activity a = start(gate);
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(29));
            assertNull(ShadowToast.getLatestToast());
            assertNull(shadowOf(app).getNextStartedActivity());

            // The 30th second ends the countdown: a signUp_fail toast appears, tvDev is stored and
            // MainActivity opens while the user stays signed out.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(app.getString(R.string.signUp_fail), ShadowToast.getTextOfLatestToast());
            assertEquals(tvDev(gate), prefs().getInt("tvDev", -1));
            assertOpenedMain(a);
            assertNull(auth.currentUser);
        }
    }

    @Test
    public void failAuthLimitSkipsOrRunsSignInAndBadValuesShowFailPopup() {
        for (Class<?> gate : GATES) {
            // "1": the draw is always 1, so the countdown and sign-in run.
            prefs().edit().putString("failAuthLimit", "1").commit();
            Activity a = start(gate);
            assertNotNull(auth.currentUser);
            assertOpenedMain(a);
            auth.currentUser = null;

            // A huge limit skips the sign-in (chance 1 in 2^31 of a countdown).
            prefs().edit().putString("failAuthLimit", String.valueOf(Integer.MAX_VALUE)).commit();
            a = start(gate);
            assertNull(timer(a));
            assertOpenedMain(a);
            // Lets any queued sign-in run; a null user shows that none was started.
            shadowOf(getMainLooper()).idle();
            assertNull(auth.currentUser);

            // Non-number and 0 show the fail popup with no countdown running.
            for (String bad : new String[] {"abc", "0"}) {
                prefs().edit().putString("failAuthLimit", bad).commit();
                a = start(gate);
                // Idling past the countdown shows that none is running: no toast, no MainActivity,
                // and the gate stays open.
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(40));
                assertNull(timer(a));
                PopupWindow popup = shadowOf(app).getLatestPopupWindow();
                assertTrue(popup.isShowing());
                popup.dismiss();
                assertNull(shadowOf(app).getNextStartedActivity());
                assertFalse(a.isFinishing());
                assertNull(ShadowToast.getLatestToast());
                assertNull(auth.currentUser);
            }
        }
    }

    private Activity start(Class<?> gate) {
        return Robolectric.buildActivity(gate.asSubclass(Activity.class)).setup().get();
    }

    private void assertOpenedMain(Activity gate) {
        // Requires exactly one started activity, MainActivity, and requires the gate to be
        // finishing.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(gate.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static CountDownTimer timer(Activity a) {
        // The two gates hold their countdown in differently named fields; null means none is
        // pending.
        return a instanceof SignInActivity ? ((SignInActivity) a).countDownTimer : ((TvSignInActivity) a).authTimer;
    }

    private static int tvDev(Class<?> gate) {
        return gate == SignInActivity.class ? 0 : 1;
    }

    private SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return app.getSharedPreferences("selectedPrefs", 0);
    }
}
