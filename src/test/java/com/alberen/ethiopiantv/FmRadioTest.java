package com.alberen.ethiopiantv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;
import app.ui.TvChannel;
import com.sun.net.httpserver.HttpServer;
import dialog.PopupDialog;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FmRadioTest.PageView.class)
public class FmRadioTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    HttpServer server;
    String base;
    final List<String> hits = new CopyOnWriteArrayList<>();
    File data;
    MainActivity main;
    FmFragment fm;
    ServiceController<FM_Service> svc;

    /** Keeps the last WebView that loaded a page, so a test can play its requests. */
    @Implements(WebView.class)
    public static class PageView extends ShadowWebView {
        static WebView last;
        @RealObject WebView real;
        @Override @Implementation protected void loadUrl(String url) { last = real; super.loadUrl(url); }
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            hits.add(x.getRequestURI() + " " + x.getRequestHeaders().getFirst("X-Key"));
            byte[] body = "#EXTM3U".getBytes();
            x.sendResponseHeaders(x.getRequestURI().getPath().startsWith("/gone") ? 404 : 200, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        data = tmp.newFile();
        fmDoc("Sheger FM%Talk=" + base + "/sheger.mp3,Fana FM=fana@0,Hidden=" + base + "/h.mp3,Ahadu=web:" + base
                + "/page.htmlexe:/keypro:X-Key:abc<#>" + base + "/ch_id/live.mp3#note<#>tmpl");
        backend.BackendData.load(data.getPath());
        resetStatics();
        prefs().edit().putString("notFavoriteFM", "Hidden").putString("userB", "no").apply();
    }

    @After
    public void tearDown() {
        server.stop(0);
        backend.BackendData.load(null);
        resetStatics();
    }

    static void resetStatics() {
        FM_Service.playing = FM_Service.paused = FM_Service.unusedFlag = false;
        FM_Service.playlist = "";
        FM_Service.player = null;
        FmFragment.isOnline = true;
        PageView.last = null;
    }

    void fmDoc(String fm) throws Exception {
        Files.writeString(data.toPath(), "{realtime:{'EthiopianTv-2-2-0':{live:{keys:'tv,fm,ad,others',TNINewBB:'',message:'',"
                + "popUp:'',imageSource:'',chatHeader:''}}},firestore:{fm:{fm:'" + fm + "'}}}");
    }

    static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("selectedPrefs", Context.MODE_PRIVATE);
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
        }
    }

    /** Starts MainActivity and taps the bottom bar's FM tab. */
    void openFmTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.bottom_nav).findViewById(R.id.nav_fm).performClick();
        settle();
        fm = (FmFragment) main.m().getFragments().stream().filter(f -> f instanceof FmFragment).findFirst().get();
    }

    String names() {
        ListAdapter a = fm.channelGrid.getAdapter();
        StringBuilder s = new StringBuilder();
        for (int i = 0; a != null && i < a.getCount(); i++) s.append(((TvChannel) a.getItem(i)).name).append(',');
        return s.toString();
    }

    void tap(int position) {
        fm.channelGrid.performItemClick(null, position, 0);
    }

    /** Runs every service start the app asked for through one FM_Service. */
    void runService() throws Exception {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            svc = svc == null ? Robolectric.buildService(FM_Service.class, next).create() : svc.withIntent(next);
            svc.startCommand(0, 1);
        }
        settle();
    }

    Notification note() {
        return shadowOf(svc.get()).getLastForegroundNotification();
    }

    @Test
    @Config(qualifiers = "land")
    public void loadsTheFmDocumentIntoTheGrid() throws Exception {
        openFmTab();
        assertEquals("Sheger FM,Fana FM,Ahadu,", names());
        assertEquals(R.drawable.sheger, ((TvChannel) fm.channelGrid.getAdapter().getItem(0)).logo);
        assertEquals("Talk", ((TvChannel) fm.channelGrid.getAdapter().getItem(0)).type);
        assertEquals(3, fm.channelGrid.getNumColumns());
        assertTrue(prefs().getString("FNI", "").startsWith("Sheger FM%Talk="));
        assertEquals(base + "/ch_id/live.mp3#note", FM_Service.playlist);
        assertEquals("tmpl", fm.urlTemplates);
        assertEquals(112, shadowOf(main).getLastRequestedPermission().requestCode);
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void searchRefreshAndOffline() throws Exception {
        openFmTab();
        fm.searchView.setQuery("fana", false);
        assertEquals("Fana FM,", names());
        fm.searchView.setQuery("", false);
        assertEquals("Sheger FM,Fana FM,Ahadu,", names());
        fmDoc("EBC=" + base + "/ebc.mp3<#><#>");
        fm.swipeRefresh.pull();
        settle();
        assertEquals("EBC,", names());
        assertFalse(fm.swipeRefresh.isRefreshing());
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        fm.swipeRefresh.pull();
        assertEquals(main.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertFalse(fm.swipeRefresh.isRefreshing());
    }

    @Test
    public void tapPlaysTheStationThroughTheService() throws Exception {
        openFmTab();
        tap(0);
        assertEquals(View.VISIBLE, FmFragment.playerLayout.getVisibility());
        assertEquals("Sheger FM", FmFragment.playingName.getText().toString());
        runService();
        assertTrue(hits.contains("/sheger.mp3 null"));
        assertTrue(FM_Service.playing && FM_Service.unusedFlag && !FM_Service.paused);
        assertEquals(View.VISIBLE, FmFragment.playButton.getVisibility());
        assertEquals(View.GONE, FmFragment.playingProgress.getVisibility());
        Notification n = note();
        assertEquals("Sheger FM", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.sheger, n.getSmallIcon().getResId());
        assertEquals("Play", n.actions[0].title);
        assertEquals(R.drawable.pause, n.actions[0].getIcon().getResId());
        assertEquals("Close", n.actions[1].title);
    }

    @Test
    public void playStopCloseAndNotificationRedraws() throws Exception {
        openFmTab();
        tap(0);
        runService();
        tap(0); // PLAY while playing pauses
        runService();
        assertTrue(FM_Service.paused && !FM_Service.playing);
        assertEquals(R.drawable.play, note().actions[0].getIcon().getResId());
        FmFragment.playButton.performClick(); // paused: PLAY again
        runService();
        assertTrue(FM_Service.playing);
        FmFragment.playButton.performClick(); // playing: STOP
        runService();
        assertTrue(FM_Service.paused && !FM_Service.playing);
        svc.withIntent(new Intent().setAction("com.alberen.ethiopiantv.action.NEXT")).startCommand(0, 2);
        assertEquals(0, note().actions[0].getIcon().getResId());
        // The bar is rebuilt from the service's state when the FM view is made again.
        main.findViewById(R.id.bottom_nav).findViewById(R.id.nav_tv).performClick();
        openFmTabAgain();
        assertEquals(View.VISIBLE, FmFragment.playerLayout.getVisibility());
        assertEquals("Sheger FM", FmFragment.playingName.getText().toString());
        fm.closeButton.performClick();
        runService();
        assertEquals(View.GONE, FmFragment.playerLayout.getVisibility());
        assertTrue(shadowOf(svc.get()).isForegroundStopped());
        assertFalse(FM_Service.playing || FM_Service.paused);
    }

    void openFmTabAgain() throws Exception {
        main.findViewById(R.id.bottom_nav).findViewById(R.id.nav_fm).performClick();
        settle();
        fm = (FmFragment) main.m().getFragments().stream().filter(f -> f instanceof FmFragment).findFirst().get();
    }

    @Test
    public void playResolvesTheEntryThroughThePlaylist() throws Exception {
        openFmTab();
        tap(1); // fana@0 -> playlist entry 0, cut at '#'
        runService();
        assertTrue(hits.contains("/fana/live.mp3 null"));
        play(base + "/plain.mp3ww.mfrest#x");
        assertTrue(hits.contains("/plain.mp3 null"));
        FM_Service.playing = false;
        play(base + "/gone@7"); // no such template: the text itself, which fails; the listener stops
        assertTrue(hits.contains("/gone@7 null"));
        assertTrue(FM_Service.paused && !FM_Service.playing && !FM_Service.unusedFlag);
        assertEquals(View.VISIBLE, FmFragment.playButton.getVisibility());
        assertEquals(R.drawable.play, note().actions[0].getIcon().getResId());
    }

    void play(String ch) throws Exception {
        FM_Service.playing = false;
        svc.withIntent(new Intent().setAction("com.alberen.ethiopiantv.action.PLAY").putExtra("fmCh", ch)).startCommand(0, 3);
        settle();
    }

    @Test
    public void webEntryPlaysTheStreamThePageRequests() throws Exception {
        openFmTab();
        tap(2);
        WebView page = PageView.last;
        assertEquals(base + "/page.html", shadowOf(page).getLastLoadedUrl());
        String stream = base + "/key/radio.m3u8";
        var reply = shadowOf(page).getWebViewClient().shouldInterceptRequest(page, request(stream));
        assertEquals("#EXTM3U", new String(reply.getData().readAllBytes()));
        assertTrue(hits.contains("/key/radio.m3u8 abc"));
        assertNull(shadowOf(page).getWebViewClient().shouldInterceptRequest(page, request(base + "/key/b.m3u8")));
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
        assertEquals("com.alberen.ethiopiantv.action.PLAY", play.getAction());
        assertEquals(stream, play.getStringExtra("fmCh"));
        assertEquals(2, fm.lastPlayedIndex);
    }

    static WebResourceRequest request(String url) {
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> Uri.parse(url));
    }

    @Test
    public void adPolicyLocksTheGridBehindThePopup() throws Exception {
        prefs().edit().putString("userB", "a").putString("AFLimit", "0,0").putString("ABMessage", "Blocked#Body#Get#" + base + "/app").apply();
        openFmTab();
        assertNull(fm.channelGrid.getAdapter());
        assertTrue(prefs().getBoolean("bUser", false));
        PopupDialog popup = (PopupDialog) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals(View.GONE, popup.findViewById(R.id.popUpClose).getVisibility());
        popup.findViewById(R.id.popUpButton).performClick();
        assertEquals(base + "/app", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(popup.isShowing());
    }

    @Test
    public void failedLoadShowsAClosablePopup() throws Exception {
        fmDoc("broken");
        prefs().edit().putString("appLink", base + "/store").apply();
        openFmTab();
        assertFalse(FmFragment.isOnline);
        assertNull(fm.channelGrid.getAdapter());
        PopupDialog popup = (PopupDialog) ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.popUpButton).performClick();
        assertEquals(base + "/store", shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(popup.isShowing());
        fm.showPopup("H#B", false);
        popup = (PopupDialog) ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.popUpClose).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void extractValueAndMatchesAnyRules() {
        assertEquals("ca", FmFragment.extractValue(null, "a/b/c", new String[]{"x", "/arr=len-1arr=0"}));
        assertEquals("a/b", FmFragment.extractValue(null, "a/b", new String[]{"only"}));
        assertEquals("h,s;#yz", FmFragment.extractValue(null, "u?h.x;s.y", new String[]{"", "\\?arr=1#.>cm;x>", "arr=0#y>#ht>sc#gr>z"}));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> FmFragment.extractValue(null, "a", new String[]{"", "/arr=3"}));
        assertTrue(FmFragment.matchesAny(null, "a.m3u8?k", "x;m3u8&k"));
        assertFalse(FmFragment.matchesAny(null, "a.m3u8", "x;m3u8&k"));
        assertTrue(FmFragment.matchesAny(null, "a.m3u8", "m3u8&a&zzz"));
        assertTrue(FmFragment.matchesAny(null, "anything", ""));
    }
}
