/*
 * Tests MainActivity's navigation, theme switching, drawer menu, code entry, message bar and
 * consent form under Robolectric. Each test builds a new activity through start, which keeps the
 * controller in ctl. This lets a test reach the current instance again after the activity
 * recreates itself, as it does on a theme change. reset puts back the static state shared with
 * other classes (the FirebaseAuth user, FM_Service.playing and zzk.serverStatus) before and after
 * each test. idle runs only the main looper's pending work and never moves time.
 */
package com.alberen.ethiopiantv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.TvChannel;

import com.google.android.gms.internal.consent_sdk.zzk;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * ctl.get() returns the instance now in use, even after a recreate.
     */
    ActivityController<MainActivity> ctl;

    @Before
    @After
    public void reset() {
        FirebaseAuth.getInstance().currentUser = null;
        FM_Service.playing = false;
        // With 1, start shows no consent dialog, as
        // consentFormShownOnlyWhileRequiredAndAskedAgainOnDismiss checks.
        zzk.serverStatus = 1;
    }

    static void idle() {
        // Runs the tasks already due on the main looper without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    MainActivity start() {
        ctl = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return ctl.get();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("selectedPrefs", 0);
    }

    static Class<?> page(MainActivity m) {
        return m.getSupportFragmentManager().getFragments().get(0).getClass();
    }

    static View drawer(MainActivity m) {
        return ((DrawerLayout) m.findViewById(R.id.drawer_layout)).e(Gravity.START);
    }

    static void tapDrawerItem(MainActivity m, int id) {
        ((DrawerLayout) m.findViewById(R.id.drawer_layout)).p(drawer(m));
        // After the item is clicked, the drawer view must be GONE.
        m.findViewById(R.id.nav_view).findViewById(id).performClick();
        idle();
        assertEquals(View.GONE, drawer(m).getVisibility());
    }

    /**
     * Clicks every ImageButton among the toolbar's direct children; the navigation button is
     * expected to be one of them.
     */
    static void tapToolbarNav(MainActivity m) {
        ViewGroup toolbar = m.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        idle();
    }

    static int imageRes(MainActivity m) {
        Drawable d = ((ImageView) m.findViewById(R.id.dayModeImg)).getDrawable();
        // Reads, through the drawable's shadow, which resource the day/night image was created
        // from.
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void themeFollowsIsNightModeAndResourceCheckIsStored() {
        MainActivity m = start();
        // With no isNightMode stored, customTheme2 is used, isNightMode is true, and checkRes is
        // written.
        assertEquals(R.style.customTheme2, m.getThemeResId());
        assertTrue(m.isNightMode && prefs().getBoolean("checkRes", false));
        // Uses commit so the second start reads false.
        prefs().edit().putBoolean("isNightMode", false).commit();
        m = start();
        assertEquals(R.style.customTheme1, m.getThemeResId());
        assertFalse(m.isNightMode);
    }

    @Test
    public void toolbarNavOpensDrawerAtTopLevelElseGoesUp() {
        MainActivity m = start();
        // The layout's toolbar must be the same object the delegate holds in E.
        assertSame(m.findViewById(R.id.toolbar), ((e.x0_2) m.getDelegate().E).toolbar);
        tapToolbarNav(m);
        assertEquals(View.VISIBLE, drawer(m).getVisibility());
        ((DrawerLayout) m.findViewById(R.id.drawer_layout)).close();
        m.findViewById(R.id.bottom_nav).findViewById(R.id.nav_fm).performClick();
        m.appBarConfiguration = new j1.b_2(new HashSet<>(), m.appBarConfiguration.b); // FM no longer top level
        // With FM not top level, the navigation button goes up to the TV page and leaves the
        // drawer hidden.
        tapToolbarNav(m);
        assertEquals(TvFragment.class, page(m));
        assertEquals(View.GONE, drawer(m).getVisibility());
    }

    @Test
    public void bottomBarAndDrawerSwitchPagesInStep() {
        MainActivity m = start();
        assertEquals(TvFragment.class, page(m));
        m.findViewById(R.id.bottom_nav).findViewById(R.id.nav_fm).performClick();
        idle();
        assertEquals(FmFragment.class, page(m));
        // A bottom-bar switch checks the drawer's FM item, and a drawer pick then sets the bottom
        // bar's selection.
        assertTrue(((com.google.android.material.navigation.NavigationView) m.findViewById(R.id.nav_view)).getMenu().findItem(R.id.nav_fm).isChecked());
        tapDrawerItem(m, R.id.nav_tv);
        assertEquals(TvFragment.class, page(m));
        assertEquals(R.id.nav_tv, ((com.google.android.material.bottomnavigation.BottomNavigationView) m.findViewById(R.id.bottom_nav)).getSelectedItemId());
    }

    @Test
    public void startsOnFmWhenRadioPlaysAtFirstSetupOrSkipHome() {
        // Set before start, so the first setup sees the radio playing.
        FM_Service.playing = true;
        MainActivity m = start();
        assertEquals(FmFragment.class, page(m));
        m.setupNavigation(0); // not the first setup any more
        assertEquals(TvFragment.class, page(m));
        FM_Service.playing = false;
        // setupNavigation(1) opens FM even with nothing playing.
        m.setupNavigation(1);
        assertEquals(FmFragment.class, page(m));
    }

    @Test
    public void dayNightRowRedrawsInTheOtherTheme() {
        MainActivity m = start();
        assertEquals(R.drawable.sun, imageRes(m));
        // Tapping the row stores the other isNightMode value and recreates the activity.
        m.findViewById(R.id.nightModeLayout).performClick();
        idle();
        // Fetched again from ctl because the recreate replaced the instance.
        m = ctl.get();
        assertFalse(prefs().getBoolean("isNightMode", true));
        assertEquals(R.style.customTheme1, m.getThemeResId());
        assertEquals(R.drawable.moon, imageRes(m));
        m.findViewById(R.id.nightModeLayout).performClick();
        idle();
        assertEquals(R.style.customTheme2, ctl.get().getThemeResId());
        assertEquals(R.drawable.sun, imageRes(ctl.get()));
    }

    @Test
    public void signUpButtonOnlySignedOutOpensTheGate() {
        MainActivity m = start();
        View button = m.findViewById(R.id.signUp_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        ((DrawerLayout) m.findViewById(R.id.drawer_layout)).p(drawer(m));
        button.performClick();
        // Tapping sign up closes the drawer and starts SignInActivity.
        assertEquals(View.GONE, drawer(m).getVisibility());
        assertEquals(SignInActivity.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        FirebaseAuth.getInstance().signInAnonymously();
        // After signing in, a newly started activity hides the button.
        assertEquals(View.GONE, start().findViewById(R.id.signUp_button).getVisibility());
    }

    @Test
    public void drawerMenuOpensScreensAndCodeEntry() {
        MainActivity m = start();
        // ids and screens are parallel arrays: item i must start screens[i].
        int[] ids = {R.id.nav_favorite, R.id.nav_sleep, R.id.nav_mirror, R.id.nav_contact};
        Class<?>[] screens = {FavoriteActivity.class, SleepTimeActivity.class, ScreenMirrorActivity.class, ContactActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tapDrawerItem(m, ids[i]);
            assertEquals(screens[i].getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
        }
        tapDrawerItem(m, R.id.nav_code);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing() && box(d).getChildAt(0) instanceof EditText);
    }

    /** The code entry's layout: the text box, then OK. */
    static ViewGroup box(Dialog d) {
        return (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Opens the code entry, types the code and taps OK. */
    static Dialog submit(MainActivity m, String code) {
        tapDrawerItem(m, R.id.nav_code);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) box(d).getChildAt(0)).setText(code);
        box(d).getChildAt(1).performClick();
        idle();
        return d;
    }

    static List<String> tvNames(MainActivity m) {
        TvFragment tv = (TvFragment) m.getSupportFragmentManager().getFragments().get(0);
        List<String> names = new ArrayList<>();
        // Names come from the adapter, not from grid children, so items off screen are counted
        // too.
        for (int i = 0; i < tv.channelGrid.getAdapter().getCount(); i++) names.add(((TvChannel) tv.channelGrid.getAdapter().getItem(i)).name);
        return names;
    }

    @Test
    public void codeEntryChecksTheCodeAgainstTni() {
        MainActivity m = start();
        assertFalse(tvNames(m).contains("Lijoch TV"));
        // An empty code keeps the dialog open and turns the hint red.
        Dialog d = submit(m, "");
        assertTrue(d.isShowing());
        assertEquals(m.getColor(R.color.red), ((EditText) box(d).getChildAt(0)).getCurrentHintTextColor());
        d.dismiss();
        // The URL form is accepted, closes the dialog, and is stored as k7 alone.
        assertFalse(submit(m, "https://x.org/k7").isShowing());
        assertEquals(m.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        assertEquals("k7", prefs().getString("cd", ""));
        // Fetched again from ctl because accepting a code can replace the activity; the TV grid
        // then lists Lijoch TV.
        m = ctl.get();
        assertTrue(tvNames(m).contains("Lijoch TV"));
        // Submitting the stored code again reports a duplicate, and an unknown code fails and
        // leaves cd unchanged.
        submit(m, "k7");
        assertEquals(m.getString(R.string.duplicate), ShadowToast.getTextOfLatestToast());
        submit(m, "zz");
        assertEquals(m.getString(R.string.failed), ShadowToast.getTextOfLatestToast());
        assertEquals("k7", prefs().getString("cd", ""));
    }

    @Test
    public void messageBarShowsTextOpensLinkAndHides() {
        MainActivity m = start();
        TextView bar = m.findViewById(R.id.messageInfo);
        // Text before '#' is shown, and the part after it is the link the bar opens.
        m.showMessage("News today#https://example.org/n");
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("News today", bar.getText().toString());
        bar.performClick();
        Intent link = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/n", link.getDataString());
        m.showMessage("No link");
        // With no '#' part, tapping the bar opens nothing.
        bar.performClick();
        assertNull(shadowOf(m).getNextStartedActivity());
        // An empty message hides the bar.
        m.showMessage("");
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void consentFormShownOnlyWhileRequiredAndAskedAgainOnDismiss() {
        start();
        assertEquals(0, ShadowDialog.getShownDialogs().size());
        // With 2, the next start shows the form over the TV page.
        zzk.serverStatus = 2;
        MainActivity m = start();
        assertEquals(TvFragment.class, page(m));
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        form.dismiss(); // closed without an answer: still required, so it shows again
        idle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(form, again);
        ((android.app.AlertDialog) again).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(3, m.consentInformation.getConsentStatus());
        assertSame(again, ShadowDialog.getLatestDialog());
    }
}
