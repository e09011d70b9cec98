/*
 * Robolectric tests for the ad flow and a few helpers. start() writes a backend data file that
 * serves the live keys "tv,fm,ad,oth" and the tv, fm and others documents, then launches
 * MainActivity and drains the main looper. The looper drain lets the loaders, ad callbacks and
 * posted failure tasks run. Other tests drive the ad binder stubs and proxies directly through
 * Parcel transactions, and a fake remote module records what each loader sends. setUp and tearDown
 * reset static flags so tests don't leak state into each other.
 */
package com.alberen.ethiopiantv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import ads.client.*;
import android.content.*;
import android.os.*;
import android.widget.*;
import app.url.ParsedUrl;
import builder.UrlBuilder;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.*;
import com.google.android.material.datepicker.*;
import dynamic.WrappedObject;
import fullscreen.FullScreenAd;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    final Context app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("selectedPrefs", 0);
    final List<String> told = new ArrayList<>();
    final AdListenerBase listener = new AdListenerBase() {
        public void onAdFailedToLoad(int code, String message, String domain) { told.add(code + domain); }
    };

    @Before public void setUp() throws Exception {
        // MobileAds' private initialized flag is cleared by reflection, so each test starts
        // uninitialised. The FM test relies on this when it expects one init log.
        Field f = MobileAds.class.getDeclaredField("initialized");
        f.setAccessible(true);
        f.set(null, false);
        // These static flags survive between tests, and a failing load clears them, so they are
        // reset here.
        TvFragment.serverOk = FmFragment.isOnline = true;
    }

    @After public void tearDown() {
        // Loading null drops the served data, and fill is reset so later tests get no filled
        // interstitial.
        backend.BackendData.load(null);
        FullScreenAd.fill = false;
    }

    /** MainActivity (TV tab) with AFLimit stored up front, then served with userB by the backend. */
    MainActivity start(String limit, String served, String userB) throws Exception {
        File data = tmp.newFile();
        // keys "tv,fm,ad,oth" make keys[0] "tv", keys[1] "fm" and keys[3] "oth", matching the
        // documents below. served is the second '<#>' part of "others" and userB its last.
        Files.writeString(data.toPath(), "{realtime:{'EthiopianTv-2-2-0':{live:{keys:'tv,fm,ad,oth',TNINewBB:'',message:'',popUp:'',"
                + "imageSource:'',chatHeader:''}}},firestore:{tv:{tv:'A%a=http://127.0.0.1:9/a.m3u8<#>t'},fm:{fm:'F=http://127.0.0.1:9/f<#>p<#>u'},"
                + "oth:{others:'<#>" + served + "<#>x<#><#><#><#><#><#><#><#>" + userB + "'}}}");
        backend.BackendData.load(data.getPath());
        // AFLimit and userB are stored before launch, so the first load already sees them.
        prefs.edit().putString("AFLimit", limit).putString("userB", userB).apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Draining the looper lets the Firestore answers, ad callbacks and grid filling finish
        // before assertions.
        idle();
        return main;
    }

    /**
     * Runs everything queued on the main looper, including posted tasks such as AdLoadFailureTask.
     */
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static <T> T find(MainActivity main, Class<T> type) {
        // get() throws when no fragment of that type is attached, which fails the test.
        return type.cast(main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    @Test public void tvBannerFailureCountsAndRunsThePolicy() throws Exception {
        // AFLimit "0,5": the test expects the banner's failure to leave both the session and
        // stored counters at -1, set bUser, and leave the grid without an adapter.
        TvFragment tv = find(start("0,5", "5,5", "a"), TvFragment.class);
        assertEquals(-1, tv.bWorSession);
        assertEquals(-1, prefs.getInt(tv.bWorCounterKey, 0));
        assertTrue(prefs.getBoolean("bUser", false));
        assertNull(tv.channelGrid.getAdapter());
    }

    @Test public void tvInterstitialFailureCountsAndRunsThePolicy() throws Exception {
        // AFLimit "5,0" mirrors the banner test for the interstitial: no ad is kept, both counters
        // read -1 and the grid stays empty.
        TvFragment tv = find(start("5,0", "5,5", "a"), TvFragment.class);
        assertNull(tv.interstitialAd);
        assertEquals(-1, tv.iWorSession);
        assertEquals(-1, prefs.getInt(tv.iWorCounterKey, 0));
        assertNull(tv.channelGrid.getAdapter());
    }

    @Test public void fmBannerThenInterstitialFailureResetTheFmChannels() throws Exception {
        MainActivity main = start("0,0", "0,0", "a");
        // Tapping the bottom bar's FM item attaches FmFragment, whose loads run during the next
        // idle.
        main.findViewById(R.id.bottom_nav).findViewById(R.id.nav_fm).performClick();
        idle();
        FmFragment fm = find(main, FmFragment.class);
        assertEquals(-1, fm.interstitialFails);
        assertEquals(-1, fm.bannerFails);
        assertEquals(-1, prefs.getInt(fm.bannerCounterKey, 0));
        assertEquals(-1, prefs.getInt(fm.interstitialCounterKey, 0));
        assertNull(fm.channelGrid.getAdapter());
        // Only one init log is expected though both tabs loaded ads, since setUp cleared the flag
        // just once.
        assertEquals(1, logs("Mobile Ads initialised"));
    }

    @Test public void filledInterstitialShowsBeforeTheVideoAndIsDroppedWhenDismissed() throws Exception {
        // fill makes the interstitial load succeed, so the tap path in ChannelClickListener shows
        // it.
        FullScreenAd.fill = true;
        TvFragment tv = find(start("", "", "no"), TvFragment.class);
        assertNotNull(tv.interstitialAd);
        // Tapping entry 0 shows the ad and starts VideoStream in the same call, both checked
        // before the dialog is closed.
        tv.channelGrid.performItemClick(null, 0, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, tv.iWorSession);
        assertEquals(1, prefs.getInt(tv.iWorCounterKey, 0));
        assertEquals(VideoStream.class.getName(), shadowOf((android.app.Application) app).getNextStartedActivity().getComponent().getClassName());
        // Dismissing the ad dialog and idling must clear the fragment's reference, so it is not
        // shown twice.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertNull(tv.interstitialAd);
    }

    @Test public void contactAndMirrorBannersFailThroughTheLiteSdk() {
        Robolectric.buildActivity(ContactActivity.class).setup();
        Robolectric.buildActivity(ScreenMirrorActivity.class).setup();
        idle();
        // One "lightweight version" log is expected per activity, two in all.
        assertEquals(2, logs("lightweight version"));
    }

    static long logs(String text) {
        return ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.contains(text)).count();
    }

    /**
     * Sends one transaction to b with its own interface token. Integers are written as ints and
     * anything else as a Parcelable. Returns null when the stub does not handle the code;
     * otherwise it returns the reply, with any written exception rethrown.
     */
    static Parcel call(Binder b, int code, Object... args) throws RemoteException {
        Parcel d = Parcel.obtain(), r = Parcel.obtain();
        d.writeInterfaceToken(b.getInterfaceDescriptor());
        for (Object a : args) if (a instanceof Integer) d.writeInt((Integer) a); else zzatx.zzd(d, (Parcelable) a);
        if (!b.transact(code, d, r, 0)) return null;
        r.readException();
        return r;
    }

    @Test public void adManagerStubAnswersItsTransactions() throws Exception {
        AdManagerStub stub = new AdManagerStub();
        AdManagerProxy proxy = new AdManagerProxy(stub);
        proxy.setAdListener(listener);
        // The load reports false, and the listener hears nothing until the posted failure task
        // runs on idle.
        assertFalse(proxy.loadAdUnavailable(new AdRequest()));
        assertTrue(told.isEmpty());
        idle();
        // The recorded entry is the code 0 followed by the domain.
        assertEquals(List.of("0com.google.android.gms.ads"), told);
        proxy.setAdListener(null);
        // With the listener cleared before the task runs, the second load adds nothing, so the
        // size stays at 1.
        proxy.loadAdUnavailable(new AdRequest());
        idle();
        assertEquals(1, told.size());
        proxy.setAdSize(AdSize.BANNER);
        proxy.setImmersive(true);
        assertNull(proxy.getAdUnitId());
        assertNull(proxy.getAdSize());
        // Code 37 answers with a Bundle; code 99 is unhandled, so call returns null.
        assertNotNull(zzatx.zza(call(stub, 37), Bundle.CREATOR));
        assertNull(call(stub, 99));
    }

    @Test public void adLoaderStubReportsEachLoadAsFailed() throws Exception {
        AdLoaderStub stub = new AdLoaderStub(new AdLoaderHolder(listener));
        // Codes 1 and 5 each post one failure report, so after idle there are two.
        call(stub, 1, new AdRequest());
        call(stub, 5, new AdRequest(), 2);
        idle();
        assertEquals(2, told.size());
        // Codes 2 and 3 answer with a null string and 0; code 6 is unhandled.
        assertNull(call(stub, 2).readString());
        assertEquals(0, call(stub, 3).readInt());
        assertNull(call(stub, 6));
    }

    /** A remote ads module: records what each call carried and answers with a binder. */
    static Binder remote(String name, IBinder answer, List<Object> got) {
        // Enforcing the descriptor makes a mismatched interface token fail the transaction. The
        // reads below follow the argument order each code is expected to carry.
        return new Binder() {
            protected boolean onTransact(int code, Parcel d, Parcel r, int flags) {
                d.enforceInterface("com.google.android.gms.ads.internal." + name);
                got.add(code);
                got.add(((WrappedObject) d.readStrongBinder()).object);
                // Codes 1 and 2 also carry a size and a unit string. Code 2 adds a trailing int,
                // and code 16 adds one more binder whose type is recorded.
                if (code < 3) { got.add(zzatx.zza(d, AdSize.CREATOR).width); got.add(d.readString()); }
                got.add(d.readStrongBinder());
                got.add(d.readInt());
                if (code == 2) got.add(d.readInt());
                if (code == 16) got.add(d.readStrongBinder() instanceof zzbjm);
                r.writeNoException();
                r.writeStrongBinder(answer);
                return true;
            }
        };
    }

    @Test public void loadersAskTheAdsModuleOrFallBack() {
        zzboc creator = new zzboc();
        AdManagerStub manager = new AdManagerStub();
        List<Object> got = new ArrayList<>();
        BannerAdManagerLoader banner = new BannerAdManagerLoader(new android.support.v4.media.d_2(), app, AdSize.BANNER, "unit", creator);
        // The same binder comes back when the answer is a local stub; a plain Binder is wrapped in
        // AdManagerProxy; a null answer gives null.
        assertSame(manager, banner.loadRemote(new ParcelTransport(remote("client.IClientApi", manager, got))));
        assertTrue(banner.loadRemote(new ParcelTransport(remote("client.IClientApi", new Binder(), got))) instanceof AdManagerProxy);
        assertNull(banner.loadRemote(new ParcelTransport(remote("client.IClientApi", null, got))));
        assertNull(banner.loadLocal());
        assertTrue(banner.fallback() instanceof AdManagerStub);
        // Only the first call's six entries are checked: code 1, the context, the banner width
        // 320, the unit, the creator and the int the loader sends.
        assertEquals(List.of(1, app, 320, "unit", creator, 233012000), got.subList(0, 6));
        got.clear();
        assertSame(manager, new AdManagerCreatorProxy(remote("client.IAdManagerCreator", manager, got)).newAdManager(new WrappedObject(app), AdSize.BANNER, "unit", creator, 1));
        // The creator proxy uses code 2 and appends the trailing int 1 that was passed in.
        assertEquals(List.of(2, app, 320, "unit", creator, 233012000, 1), got);
        got.clear();
        zzbjz h5 = new zzbjz();
        H5AdsManagerLoader h5Loader = new H5AdsManagerLoader(app, creator, event -> { });
        assertSame(h5, h5Loader.loadRemote(new ParcelTransport(remote("client.IClientApi", h5, got))));
        assertNull(h5Loader.loadLocal());
        assertTrue(h5Loader.fallback() instanceof zzbjz);
        OfflineUtilsLoader offline = new OfflineUtilsLoader(app, creator);
        assertNull(offline.loadRemote(new ParcelTransport(remote("client.IClientApi", null, got))));
        assertNull(offline.loadLocal());
        assertNull(offline.fallback());
        // The H5 loader sends code 16 with the extra binder recorded as true, and the offline
        // loader sends code 15 with no size or unit.
        assertEquals(List.of(16, app, creator, 233012000, true, 15, app, creator, 233012000), got);
    }

    static ParsedUrl url(String scheme, int port) {
        UrlBuilder b = new UrlBuilder();
        b.scheme = scheme;
        b.host = "a.org";
        b.port = port;
        // Builds a URL with scheme and port from the builder; port -1 means none was given.
        return new ParsedUrl(b);
    }

    @Test public void parsedUrlTakesTheSchemesDefaultPort() {
        // A missing port takes the scheme default: 80 for http, 443 for https and -1 for other
        // schemes; an explicit port is kept.
        assertEquals(80, url("http", -1).port);
        assertEquals(443, url("https", -1).port);
        assertEquals(-1, url("ftp", -1).port);
        assertEquals(8080, url("http", 8080).port);
    }

    @Test public void yearTapShowsThatYearsMonthClampedIntoTheRange() {
        // Range from (2020, 2) to (2022, 9), starting at (2021, 0), with the year view selected.
        k_2 calendar = new k_2(new c_2(o_2.a(2020, 2), o_2.a(2022, 9)), o_2.a(2021, 0));
        calendar.selector = k_2.YEAR;
        x_2 years = new x_2(calendar);
        FrameLayout parent = new FrameLayout(app);
        // Position 0 is 2020; month 0 lies before the range start, so the test expects month 2 and
        // a switch back to the day view.
        years.getView(0, null, parent).performClick();
        assertEquals(List.of(2020, 2, k_2.DAY), List.of(calendar.q0.year(), calendar.q0.b, calendar.selector));
        years.getView(2, null, parent).performClick();
        assertEquals(List.of(2022, 2), List.of(calendar.q0.year(), calendar.q0.b));
        calendar.q0 = o_2.a(2021, 11);
        // From month 11, tapping 2022 is expected to clamp to the range end, month 9.
        years.getView(2, null, parent).performClick();
        assertEquals(List.of(2022, 9), List.of(calendar.q0.year(), calendar.q0.b));
    }
}
