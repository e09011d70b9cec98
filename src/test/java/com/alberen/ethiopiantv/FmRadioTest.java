/*
 * Exercises the FM radio tab from start to finish under Robolectric. A local HTTP server answers
 * every path, records each request's URI and X-Key header in hits, and can hold its replies on the
 * gate latch. Before each test, setUp writes the fm channel document to a temp file and loads it
 * through backend.BackendData; the tests then open MainActivity and switch to the FM tab.
 * FM_Service and FmFragment keep static state (playing, paused, playlist, player and the player
 * views), so reset clears it before and after each test. runService feeds queued service intents
 * into one ServiceController, and settle pumps the looper while server threads answer.
 */
package com.alberen.ethiopiantv;

import static android.view.View.*;
import static com.alberen.ethiopiantv.FM_Service.*;
import static com.alberen.ethiopiantv.FmFragment.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.*;
import android.os.Looper;
import android.webkit.*;
import app.ui.TvChannel;
import com.sun.net.httpserver.HttpServer;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FmRadioTest.PageView.class)
public class FmRadioTest {
    /**
     * Prefix of the service action strings; tests append PLAY or NEXT to it.
     */
    static final String ACT = "com.alberen.ethiopiantv.action.";
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The server's handler threads write this list and the test thread reads it, so it must be
     * thread-safe. Each entry is the request URI, a space, and then the X-Key header or null.
     */
    final List<String> hits = new CopyOnWriteArrayList<>();
    /**
     * Starts open (count 0), so requests are answered at once. A test swaps in a count-1 latch to
     * hold replies for up to 5 seconds, then counts it down.
     */
    volatile CountDownLatch gate = new CountDownLatch(0);
    HttpServer server;
    String base;
    Path data;
    MainActivity main;
    FmFragment fm;
    ServiceController<FM_Service> svc;

    /** Keeps the last WebView that loaded a page. */
    @Implements(WebView.class)
    public static class PageView extends ShadowWebView {
        /**
         * Static so a test can reach the WebView that FmFragment creates; reset clears it.
         */
        static WebView last;
        @RealObject WebView real;
        /**
         * Records the instance before delegating, so the shadow's own bookkeeping behind
         * getLastLoadedUrl still runs.
         */
        @Override @Implementation protected void loadUrl(String url) { last = real; super.loadUrl(url); }
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS choose a free port, and base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> { // /gone* is 404
            hits.add(x.getRequestURI() + " " + x.getRequestHeaders().getFirst("X-Key"));
            // Waits on whichever latch is current when the request arrives. An interrupt simply
            // lets the reply go out.
            try { gate.await(5, TimeUnit.SECONDS); } catch (InterruptedException e) { }
            // Declares a body length of 7, which matches the seven bytes written next. Paths
            // starting with /gone get 404 so the play-failure path can be driven.
            x.sendResponseHeaders(x.getRequestURI().getPath().startsWith("/gone") ? 404 : 200, 7);
            x.getResponseBody().write("#EXTM3U".getBytes());
            x.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // An empty temp file that fmDoc overwrites.
        data = tmp.newFile().toPath();
        // loadsGridThenSearchRefreshOffline expects only Sheger FM and Ahadu from this list, while
        // Hidden is named under notFavoriteFM below. The two <#>-separated parts that follow are
        // expected to become playlist and fm.urlTemplates.
        fmDoc("Sheger FM%Talk=" + base + "/sheger.mp3,Hidden=x,Ahadu=web:" + base
                + "/page.htmlexe:/keypro:X-Key:abcret:/key/ww-mfspl=XXarr=0arr=1<#>" + base + "/ch_id/live.mp3#note<#>tmpl");
        reset();
        // Must come after writing the file and after reset, because reset loads null.
        backend.BackendData.load(data.toString());
        // Written before any activity starts, so MainActivity reads these values on its first
        // setup.
        prefs().edit().putString("notFavoriteFM", "Hidden,").putString("userB", "no").apply();
    }

    @After
    public void tearDown() {
        server.stop(0);
        reset();
    }

    /**
     * Static fields outlive a single test in the same JVM, so every one a test can change is put
     * back here. load(null) drops the loaded document.
     */
    static void reset() {
        backend.BackendData.load(null);
        playing = paused = unusedFlag = false;
        isOnline = true;
        playlist = "";
        artworkUrl = null;
        player = null;
        notificationIcon = 0;
        PageView.last = null;
        fullscreen.FullScreenAd.fill = false;
    }

    void fmDoc(String fm) throws Exception {
        // The fm string is placed between single quotes inside the document, so the argument must
        // not contain a single quote.
        Files.writeString(data, "{realtime:{'EthiopianTv-2-2-0':{live:{keys:'t,fm,a',TNINewBB:'',message:'',"
                + "popUp:'',imageSource:'',chatHeader:''}}},firestore:{fm:{fm:'" + fm + "'}}}");
    }

    static Application app() { return RuntimeEnvironment.getApplication(); }

    static SharedPreferences prefs() { return app().getSharedPreferences("selectedPrefs", 0); }

    /**
     * Twenty rounds of 200 ms looper time plus 50 ms of real sleep, which is four simulated
     * seconds and one real second. This gives the server threads time to answer between looper
     * passes.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    void openFmTab() throws Exception {
        // MainActivity is built once per test and reused, so a later call after switching tabs
        // only selects FM again.
        if (main == null) main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.bottom_nav).findViewById(R.id.nav_fm).performClick();
        settle();
        // Assumes the FM page is the manager's first fragment after the tab switch.
        fm = (FmFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Channel names in grid order, each followed by a comma, for example "Sheger FM,Ahadu,".
     */
    String names() {
        String s = "";
        for (int i = 0; i < fm.channelGrid.getCount(); i++)
            s += ((TvChannel) fm.channelGrid.getItemAtPosition(i)).name + ",";
        return s;
    }

    /**
     * Drains every service start the app queued. The first start creates the controller with its
     * intent, later ones swap their intent in, and each is delivered by startCommand(0, 1). If
     * nothing is queued, nothing runs and svc can stay null.
     */
    void runService() {
        for (Intent next; (next = shadowOf(app()).getNextStartedService()) != null; svc.startCommand(0, 1))
            svc = svc == null ? Robolectric.buildService(FM_Service.class, next).create() : svc.withIntent(next);
    }

    /**
     * Reads the notification from the last startForeground call, so the service must already have
     * run.
     */
    Notification note() { return shadowOf(svc.get()).getLastForegroundNotification(); }

    /**
     * Resource id of the first notification action's icon; after NEXT the tests expect 0.
     */
    int playIcon() { return note().actions[0].getIcon().getResId(); }

    @Test
    @Config(qualifiers = "land")
    public void loadsGridThenSearchRefreshOffline() throws Exception {
        openFmTab();
        assertEquals("Sheger FM,Ahadu,", names());
        var first = (TvChannel) fm.channelGrid.getItemAtPosition(0);
        assertEquals(List.of(R.drawable.sheger, "Talk"), List.of(first.logo, first.type));
        // The landscape qualifier in this test's @Config is expected to give three columns.
        assertEquals(3, fm.channelGrid.getNumColumns());
        assertTrue(prefs().getString("FNI", "").startsWith("Sheger"));
        assertEquals(List.of(base + "/ch_id/live.mp3#note", "tmpl"), List.of(playlist, fm.urlTemplates));
        var asked = shadowOf(main).getLastRequestedPermission();
        // Code and permission are compared as one joined string,
        // "112android.permission.POST_NOTIFICATIONS".
        assertEquals(112 + "android.permission.POST_NOTIFICATIONS", asked.requestCode + asked.requestedPermissions[0]);
        // With submit set to false the grid filters as the query is typed. The match ignores case,
        // since "aha" keeps Ahadu.
        fm.searchView.setQuery("aha", false);
        assertEquals("Ahadu,", names());
        fm.searchView.setQuery("", false);
        assertEquals("Sheger FM,Ahadu,", names());
        // The file is rewritten before the pull, so the refresh reads the new one-channel list.
        fmDoc("EBC=x<#>p<#>t");
        fm.swipeRefresh.pull();
        settle();
        assertEquals("EBC,", names());
        // With no active network, a pull shows the no-connection toast and stops the spinner
        // without reloading.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        fm.swipeRefresh.pull();
        assertEquals(main.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertFalse(fm.swipeRefresh.isRefreshing());
    }

    @Test
    public void tapPlaysStationThenControls() throws Exception {
        openFmTab();
        // Holds the server's reply so the buffering state can be checked before playback begins.
        gate = new CountDownLatch(1);
        fm.channelGrid.performItemClick(null, 0, 0);
        // playerLayout and the other player views are static fields reached through the static
        // imports.
        assertEquals(VISIBLE, playerLayout.getVisibility());
        runService(); // buffering until the server answers
        assertEquals(List.of(VISIBLE, GONE), List.of(playingProgress.getVisibility(), playButton.getVisibility()));
        gate.countDown();
        settle();
        // The first channel's stream is requested without an X-Key header.
        assertTrue(hits.contains("/sheger.mp3 null"));
        assertTrue(playing && unusedFlag && !paused);
        assertEquals(List.of(GONE, VISIBLE), List.of(playingProgress.getVisibility(), playButton.getVisibility()));
        var n = note();
        // The title, small icon, both action titles and the first action's icon are checked
        // together as one list.
        assertEquals(List.of("Sheger FM", R.drawable.sheger, "Play", R.drawable.pause, "Close"), List.of(n.extras
                .getString("android.title"), n.getSmallIcon().getResId(), n.actions[0].title, playIcon(), n.actions[1].title));
        // The notification's Play pauses a playing station.
        svc.withIntent(shadowOf(note().actions[0].actionIntent).getSavedIntent()).startCommand(0, 2);
        assertTrue(paused && !playing);
        assertEquals(R.drawable.play, playIcon());
        playButton.performClick(); // paused: PLAY again
        runService();
        assertTrue(playing);
        playButton.performClick(); // playing: STOP
        runService();
        assertTrue(paused && !playing);
        svc.withIntent(new Intent(ACT + "NEXT")).startCommand(0, 3);
        assertEquals(0, playIcon());
        // Leaving for the TV tab and coming back builds a new FmFragment, while the static
        // playback state stays.
        main.findViewById(R.id.bottom_nav).findViewById(R.id.nav_tv).performClick();
        openFmTab(); // a new view shows the paused station
        assertEquals(VISIBLE, playerLayout.getVisibility());
        assertEquals("Sheger FM", playingName.getText().toString());
        fm.closeButton.performClick();
        runService();
        assertEquals(GONE, playerLayout.getVisibility());
        // Close ends the foreground state and clears both playing and paused.
        assertTrue(shadowOf(svc.get()).isForegroundStopped());
        assertFalse(playing || paused);
        svc.destroy(); // the player goes with the service and opens nothing more
        hits.clear();
        // Preparing the static player after the service is gone must send no request to the
        // server.
        player.prepare();
        settle();
        assertTrue(hits.isEmpty());
    }

    @Test
    public void playResolvesEntryThroughPlaylist() throws Exception {
        openFmTab();
        play("fana@0"); // playlist entry 0, cut at '#'
        assertTrue(hits.contains("/fana/live.mp3 null"));
        // Only /plain.mp3 is expected in the request; the rest of the string is not sent.
        play(base + "/plain.mp3ww.mfrest#x");
        assertTrue(hits.contains("/plain.mp3 null"));
        play(base + "/gone@7"); // no entry 7: played as is; 404 stops
        assertTrue(hits.contains("/gone@7 null"));
        // The 404 leaves the station paused and not playing, shows the play button, and gives the
        // notification its play icon.
        assertTrue(paused && !playing && !unusedFlag);
        assertEquals(VISIBLE, playButton.getVisibility());
        assertEquals(R.drawable.play, playIcon());
    }

    /**
     * Sets the channel string directly and sends PLAY without using the grid. It then runs the
     * service and waits for the server.
     */
    void play(String ch) throws Exception {
        fm.currentUrl = ch;
        fm.sendServiceAction(ACT + "PLAY");
        runService();
        settle();
    }

    @Test
    public void webEntryPlaysStreamThePageRequests() throws Exception {
        openFmTab();
        var stream = base + "/key/radio.m3u8";
        // The ret: rule ("/key/" ww-mf rules) makes the stream of a /key/ request; an .m3u8 request is the stream.
        for (String asked : new String[] {base + "/key/radio.m3uXX8", stream}) {
            // Position 1 is Ahadu, whose page loads in a WebView that PageView captures.
            fm.channelGrid.performItemClick(null, 1, 0);
            var page = PageView.last;
            assertEquals(base + "/page.html", shadowOf(page).getLastLoadedUrl());
            var client = shadowOf(page).getWebViewClient();
            // For the stream request, shouldInterceptRequest returns the server's body.
            assertEquals("#EXTM3U", new String(client.shouldInterceptRequest(page, request(asked)).getData().readAllBytes()));
            assertTrue(hits.contains(asked.substring(base.length()) + " abc")); // fetched again with the pro: header
            // Another .m3u8 request from the same page is passed through, returning null.
            assertNull(client.shouldInterceptRequest(page, request(base + "/key/b.m3u8")));
            var sent = shadowOf(app()).getNextStartedService();
            // Both asked URLs end in the same stream, which is sent as the fmCh extra of a PLAY
            // start.
            assertEquals(List.of(ACT + "PLAY", stream), List.of(sent.getAction(), sent.getStringExtra("fmCh")));
        }
    }

    @Test
    public void tapShowsFilledInterstitialThenPlays() throws Exception {
        // Set before the tab opens, so the fragment holds an interstitialAd, as asserted next.
        fullscreen.FullScreenAd.fill = true;
        openFmTab();
        assertNotNull(fm.interstitialAd);
        fm.channelGrid.performItemClick(null, 0, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The tap shows the ad dialog, counts one showing under fm_iWor, and still queues
        // playback.
        assertEquals(1, prefs().getInt("fm_iWor", 0));
        runService();
        settle();
        assertTrue(hits.contains("/sheger.mp3 null"));
        assertTrue(playing);
    }

    /**
     * Every method of this proxy returns the Uri, so only getUrl gives a usable value.
     */
    static WebResourceRequest request(String url) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> Uri.parse(url));
    }

    @Test
    public void adPolicyLocksGridBehindPopup() throws Exception {
        // The last #-separated part of ABMessage is the link the popup's button opens, as asserted
        // below.
        prefs().edit().putString("userB", "a").putString("AFLimit", "0,0").putString("ABMessage", "X#Y#Get#" + base + "/app").apply();
        openFmTab();
        assertNull(fm.channelGrid.getAdapter());
        assertTrue(prefs().getBoolean("bUser", false));
        var popup = ShadowDialog.getLatestDialog();
        // The popup has no close button and stays open after its button is used, so the grid stays
        // locked.
        assertEquals(GONE, popup.findViewById(R.id.popUpClose).getVisibility());
        popup.findViewById(R.id.popUpButton).performClick();
        assertEquals(base + "/app", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(popup.isShowing());
    }

    @Test
    public void failedLoadShowsClosablePopup() throws Exception {
        // A document that yields no channel list leaves the grid without an adapter.
        fmDoc("broken");
        prefs().edit().putString("appLink", base + "/store").apply();
        openFmTab();
        assertNull(fm.channelGrid.getAdapter());
        var popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.popUpButton).performClick();
        assertEquals(base + "/store", shadowOf(main).getNextStartedActivity().getDataString());
        // Unlike the ad-policy popup, this one closes after opening appLink.
        assertFalse(popup.isShowing());
        fm.swipeRefresh.pull(); // fails again: a new popup
        settle();
        popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.popUpClose).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void extractValueAndMatchesAnyRules() {
        assertEquals("ca", extractValue(null, "a/b/c", new String[]{"x", "/arr=len-1arr=0"}));
        assertEquals("b+c", extractValue(null, "p?a,b#c", new String[]{"", "\\?arr=1#cm>-;ht>+", "-arr=len-1arr=0#a>"}));
        // An index past the split parts throws instead of returning a value.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> extractValue(null, "a", new String[]{"", "/arr=3"}));
        assertTrue(matchesAny(null, "a.m3u8?k", "x;m3u8&k"));
        assertFalse(matchesAny(null, "a.m3u8", "x;m3u8&k"));
        assertTrue(matchesAny(null, "a.m3u8", "m3u8&a&zzz"));
        // An empty pattern matches any input.
        assertTrue(matchesAny(null, "anything", ""));
    }
}
