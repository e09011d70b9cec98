/*
 * Drives the favourites, contact, screen-mirror and sleep-timer screens as real Robolectric
 * activities and checks the results through the "selectedPrefs" preferences, started intents,
 * toasts and the AlarmManager shadow. App state kept in static fields (players, playing flags, the
 * sleep toggles, loaded backend data) outlives a test instance, so tearDown resets it and restores
 * the zone that setUp replaced. Sleep tests call pick first, because waitMs and fire read the
 * alarm shadow that pick captures.
 */
package com.alberen.ethiopiantv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Favourites, Contact, Screen mirror and Sleep timer (issue 9); alarms fire through Robolectric's AlarmManager. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    static final long HOUR = 3600_000L;
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Read at construction, before setUp changes the default, so tearDown can restore the host's
     * zone.
     */
    final TimeZone zone = TimeZone.getDefault();
    final List<String> events = new ArrayList<>();
    SleepTimeActivity sleep;
    ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        // Keeps the Calendar times in pick and the expected delays independent of the host's zone
        // and daylight-saving shifts.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        backend.BackendData.load(null);
        FM_Service.playlist = "";
        SleepTimeActivity.sleepTimeActive = FM_Service.playing = FM_Service.paused = VideoStream.playerActive = false;
        FM_Service.player = null;
        VideoStream.player = null;
    }

    static SharedPreferences prefs() {
        // The app writes this same file, as the assertions show, so tests seed and read settings
        // here.
        return RuntimeEnvironment.getApplication().getSharedPreferences("selectedPrefs", Context.MODE_PRIVATE);
    }

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    static MainActivity onFm(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.nav_fm);
        // Idling runs the posted tab switch, so fmGrids exists when the caller looks it up.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static String rows(AdapterView<?> list) {
        StringBuilder out = new StringBuilder();
        // A null adapter gives an empty string; each row is a fresh getView result, rendered by
        // AppStart.texts into entries like "B | ".
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.append(AppStart.texts(list.getAdapter().getView(i, null, list)));
        }
        return out.toString();
    }

    static Switch toggle(AdapterView<?> list, int row) {
        return list.getAdapter().getView(row, null, list).findViewById(R.id.mySwitch);
    }

    @Test
    public void favouriteTabsAndPagesFollowEachOther() {
        FavoriteActivity a = start(FavoriteActivity.class);
        assertEquals("FM", a.tabLayout.b.get(1).view.getText().toString());
        assertEquals(0, a.tabLayout.getSelectedTabPosition());
        // A tab click moves the pager and leaves only the current page VISIBLE; setting the pager
        // back reselects tab 0, so the link works both ways.
        a.tabLayout.b.get(1).view.performClick();
        assertEquals(1, a.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, a.viewPager.getChildAt(1).getVisibility());
        assertEquals(View.GONE, a.viewPager.getChildAt(0).getVisibility());
        a.viewPager.setCurrentItem(0);
        assertEquals(0, a.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void favouriteSwitchesHideNamesFromTheTvAndFmLists() throws Exception {
        java.io.File data = tmp.newFile("backend.json");
        Files.writeString(data.toPath(), "{realtime:{'EthiopianTv-2-2-0':{live:{keys:'t,f,a,o',TNINewBB:'',message:'',"
                + "popUp:'',imageSource:'',chatHeader:''}}},firestore:{t:{tv:'A%x=h:a,B=h:b,BB=h:e,c1<cd>C=h:c,c9<cd>D=h:d<#>t'},"
                + "f:{fm:'R1=h:1,R2%y=h:2<#>p<#>u'},o:{others:'<#><#>a<#>x<#>c<#><#>3,3<#><#><#><#>no,no'}}}");
        backend.BackendData.load(data.getPath());
        // With cd "c1" only the "c1<cd>" channel C is listed and the "c9<cd>" channel D is left
        // out; stored hidden names each end with a comma.
        prefs().edit().putString("cd", "c1").putString("notFavoriteTV", "BB,").commit();
        onFm(start(MainActivity.class));

        FavoriteActivity fav = start(FavoriteActivity.class);
        AdapterView<?> tv = fav.viewPager.getChildAt(0).findViewById(R.id.favorite_list);
        // The type after % shows in brackets, so "A%x" is listed as "A (x)".
        assertEquals("A (x) | B | BB | C | ", rows(tv));
        assertTrue(toggle(tv, 0).isChecked());
        assertFalse(toggle(tv, 2).isChecked());
        // B is a part of the stored BB, and only whole names count.
        Switch b = toggle(tv, 1);
        assertTrue(b.isChecked());
        b.setChecked(false);
        assertEquals("BB,B,", prefs().getString("notFavoriteTV", null));
        toggle(tv, 1).setChecked(true);
        toggle(tv, 0).setChecked(false);
        // Rechecking B removes only "B,"; unchecking A stores its full label "A (x)". FM hides go
        // to notFavoriteFM in the same form.
        assertEquals("BB,A (x),", prefs().getString("notFavoriteTV", null));
        fav.tabLayout.b.get(1).view.performClick();
        AdapterView<?> fm = fav.viewPager.getChildAt(1).findViewById(R.id.favorite_list);
        assertEquals("R1 | R2 (y) | ", rows(fm));
        toggle(fm, 1).setChecked(false);
        assertEquals("R2 (y),", prefs().getString("notFavoriteFM", null));

        MainActivity main = start(MainActivity.class);
        // A fresh MainActivity applies both lists: A and BB are hidden and D is filtered out by
        // cd, leaving B and C; on FM only R1 is left.
        assertEquals("B | C | ", rows(main.findViewById(R.id.tvGrids)));
        assertEquals("R1 | ", rows(onFm(main).findViewById(R.id.fmGrids)));
    }

    @Test
    public void contactRowsOpenTheLinksInOrder() {
        String[] links = {"tg:1", "fb:2", "ig:3", "yt:4", "wa:5", "tt:6"};
        // Row i opens the i-th comma-separated link as an ACTION_VIEW intent.
        prefs().edit().putString("contact", String.join(",", links)).commit();
        ContactActivity a = start(ContactActivity.class);
        int[] rows = {R.id.telegram, R.id.facebook, R.id.instagram, R.id.youtube, R.id.whatsup, R.id.tiktok};
        for (int i = 0; i < rows.length; i++) {
            a.findViewById(rows[i]).performClick();
            Intent opened = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(links[i], opened.getDataString());
        }
        // With one stored link, the facebook row (index 1) has no link, so nothing starts and "Not
        // available." is toasted.
        prefs().edit().putString("contact", "tg:1").commit();
        a = start(ContactActivity.class);
        a.findViewById(R.id.facebook).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("Not available.", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.backContact).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void screenMirrorOpensCastSettingsOrSaysNotSupported() {
        ScreenMirrorActivity a = start(ScreenMirrorActivity.class);
        a.findViewById(R.id.screenMirrorButton).performClick();
        assertEquals("android.settings.CAST_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
        // Robolectric starts any intent unless activity checking is on; with it on, the cast
        // intent resolves to nothing and the screen shows not_supported instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        a.findViewById(R.id.screenMirrorButton).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(a.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.backButton).performClick();
        assertTrue(a.isFinishing());
    }

    /** Opens the sleep screen and picks the clock time this many minutes from now; returns it as shown. */
    String pick(int minutes) {
        sleep = start(SleepTimeActivity.class);
        alarms = shadowOf((AlarmManager) sleep.getSystemService(Context.ALARM_SERVICE));
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MINUTE, minutes);
        sleep.timePicker.setCurrentHour(time.get(Calendar.HOUR_OF_DAY));
        sleep.timePicker.setCurrentMinute(time.get(Calendar.MINUTE));
        // The picker drops seconds; "hh:mm a" in US form turns 13:05 into "01:05 PM", the form the
        // screen and the prefs use.
        return new SimpleDateFormat("hh:mm a", Locale.US).format(time.getTime());
    }

    long waitMs() {
        long at = alarms.peekNextScheduledAlarm().triggerAtTime;
        // A picked time has no seconds, so the trigger must fall on a whole minute.
        assertEquals(0, at % 60_000);
        return at - System.currentTimeMillis();
    }

    void fire() {
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Idling runs what the alarm's receiver posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sleepToggleOnSetsTheAlarmForTheNextPickedTime() {
        // One minute ago has already passed today, so the alarm goes to tomorrow: at 10:00:30 the
        // pick is 09:59, a wait of 23 h 58 min 30 s. An interval of 0 marks a one-time alarm.
        String shown = pick(-1);
        SleepTimeActivity.sleepToggle.setChecked(true);
        assertEquals("Sleep at " + shown, sleep.sleepText.getText().toString());
        assertEquals(shown, prefs().getString("sleepTime", ""));
        assertEquals("Sleep time ON", ShadowToast.getTextOfLatestToast());
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(0, alarms.peekNextScheduledAlarm().interval);
        assertTrue(waitMs() > 23 * HOUR && waitMs() <= 24 * HOUR);
        SleepTimeActivity.sleepToggle.setChecked(false);
        // At 10:00:30 the pick is 12:00, a wait of 1 h 59 min 30 s.
        pick(120);
        SleepTimeActivity.sleepToggle.setChecked(true);
        assertTrue(waitMs() > HOUR && waitMs() <= 2 * HOUR);
    }

    @Test
    public void sleepEveryDayRepeatsAndToggleOffCancels() {
        String shown = pick(60);
        SleepTimeActivity.everyDaySwitch.setChecked(true);
        // The every-day switch on its own schedules nothing.
        assertNull(alarms.peekNextScheduledAlarm());
        SleepTimeActivity.sleepToggle.setChecked(true);
        assertEquals(1, alarms.getScheduledAlarms().size());
        // Daily alarms repeat every 24 hours and store the shown time followed by "*7".
        assertEquals(24 * HOUR, alarms.peekNextScheduledAlarm().interval);
        assertEquals(shown + "*7", prefs().getString("sleepTime", ""));
        assertEquals("Sleep at " + shown, sleep.sleepText.getText().toString());
        SleepTimeActivity.sleepToggle.setChecked(false);
        assertNull(alarms.peekNextScheduledAlarm());
        // Turning the toggle off cancels the alarm and stores an empty string rather than removing
        // the key.
        assertEquals("", prefs().getString("sleepTime", null));
        assertEquals("", sleep.sleepText.getText().toString());
        assertEquals("Sleep time OFF", ShadowToast.getTextOfLatestToast());
    }

    b4.h2_2 recorder(String name) {
        // A proxy of b4.h2_2 that logs each call into events under the given name and returns
        // null.
        return (b4.h2_2) Proxy.newProxyInstance(b4.h2_2.class.getClassLoader(), new Class<?>[] {b4.h2_2.class},
                (proxy, method, args) -> {
                    events.add(name + " " + method.getName() + Arrays.toString(args));
                    return null;
                });
    }

    @Test
    public void sleepAlarmPausesRadioAndVideoAndClearsAOneTimeSetting() {
        pick(30);
        SleepTimeActivity.sleepToggle.setChecked(true);
        FM_Service.player = new player.StreamPlayer(new player.StreamPlayerBuilder(sleep));
        FM_Service.player.setMediaItems(List.of());
        FM_Service.player.prepare();
        FM_Service.player.addListener(recorder("radio"));
        FM_Service.playing = true;
        VideoStream.player = new b4.k0_2(new b4.x_2(sleep), null);
        VideoStream.player.f(true);
        VideoStream.player.l.a(recorder("video"));
        VideoStream.playerActive = true;
        // Firing with both players running pauses both, with one toast each; the one-time setting
        // is then cleared, the toggle unchecked and no alarm left.
        fire();
        assertTrue(events.contains("radio v[1]") && events.contains("video p[1, false]"));
        assertTrue(FM_Service.paused);
        assertFalse(FM_Service.playing);
        assertTrue(ShadowToast.showedToast("Sleep Timer pause the radio"));
        assertTrue(ShadowToast.showedToast("Sleep Timer pause the video"));
        assertEquals("", prefs().getString("sleepTime", null));
        assertFalse(SleepTimeActivity.sleepToggle.isChecked());
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void sleepDailyAlarmKeepsItsSettingAndTheScreenShowsIt() {
        String shown = pick(30);
        SleepTimeActivity.everyDaySwitch.setChecked(true);
        SleepTimeActivity.sleepToggle.setChecked(true);
        // A daily setting survives firing; the single toast is the ON message, since nothing was
        // playing when the alarm fired.
        fire();
        assertEquals(shown + "*7", prefs().getString("sleepTime", null));
        assertTrue(SleepTimeActivity.sleepToggle.isChecked());
        assertEquals(1, ShadowToast.shownToastCount());
        // Reopening the screen restores both switches and the text from the stored setting.
        pick(0);
        assertTrue(SleepTimeActivity.sleepToggle.isChecked() && SleepTimeActivity.everyDaySwitch.isChecked());
        assertEquals("Sleep at " + shown, sleep.sleepText.getText().toString());
    }
}
