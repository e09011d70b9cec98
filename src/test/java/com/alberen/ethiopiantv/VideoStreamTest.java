/*
 * Drives the VideoStream activity under Robolectric against a loopback HttpServer whose answers
 * come from the pages map. Each test seeds paths, starts the activity with a channel string and
 * preferences, waits, then checks views, request order and headers. The server logs every path in
 * hits and its headers in seen, and holds any path under /held until gate is released. LastWebView
 * keeps the WebView that VideoStream loads, so req can feed it page requests through its
 * WebViewClient. until idles the main looper between polls, which lets results posted to the main
 * thread reach the views.
 */
package com.alberen.ethiopiantv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.webkit.*;

import app.ui.StreamFetchTask;

import com.google.android.material.tabs.TabLayout;
import com.sun.net.httpserver.*;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

/** VideoStream started as TvFragment starts it, against a loopback server of pages and playlists. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoStreamTest.LastWebView.class)
public class VideoStreamTest {
    /**
     * Master playlist with two variants, 720 high first and 360 second; the quality test expects
     * rows 720p and 360p, and track index 1 for the lower one.
     */
    static final String MASTER = "#EXTM3U\n#EXT-X-STREAM-INF:RESOLUTION=1280x720\nhi.m3u8\n"
            + "#EXT-X-STREAM-INF:RESOLUTION=640x360\nlo.m3u8\n";
    HttpServer server;
    String base;
    ActivityController<VideoStream> ctl;
    /**
     * Maps a path to its body; a path with no entry answers 404 with no body. Tests add entries
     * mid-test to change what a retry finds.
     */
    final Map<String, String> pages = new ConcurrentHashMap<>();
    /**
     * Only the latest request's headers are kept per path, since a repeated request overwrites
     * them.
     */
    final Map<String, Headers> seen = new ConcurrentHashMap<>();
    /**
     * Filled on the server's threads and read on the test thread, hence the copy-on-write list;
     * tests compare it as the ordered list of request paths.
     */
    final List<String> hits = new CopyOnWriteArrayList<>();
    /**
     * Opens once: after countDown every later /held request passes at once. Before it, each waits
     * at most 10 seconds and is then served anyway.
     */
    final CountDownLatch gate = new CountDownLatch(1);

    /** Keeps VideoStream's WebView (never in a layout). */
    @Implements(WebView.class)
    public static class LastWebView extends ShadowWebView {
        /**
         * Static so tests reach it without the shadow instance; startServer clears it so a test
         * never sees the previous test's WebView.
         */
        static WebView last;
        @RealObject WebView real;

        @Implementation
        protected void loadUrl(String url) {
            // Recorded before the super call, which keeps ShadowWebView's own bookkeeping, such as
            // the last loaded URL that the web test reads.
            last = real;
            super.loadUrl(url);
        }
    }

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port; base is built afterwards from the port
        // actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            hits.add(path);
            try {
                // An interrupted wait is ignored and the request is served as if released.
                if (path.startsWith("/held")) gate.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
            }
            // Headers are stored after the wait, so a held request shows up in hits before it
            // shows up in seen.
            seen.put(path, ex.getRequestHeaders());
            String body = pages.get(path);
            // Length -1 sends the headers with no body, which is how a missing page becomes a bare
            // 404.
            ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length());
            if (body != null) ex.getResponseBody().write(body.getBytes());
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        LastWebView.last = null;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Preferences come as name, value pairs, so an odd count throws
     * ArrayIndexOutOfBoundsException. Every HOST in a value becomes base, so HOST/logo.png turns
     * into the server's own address followed by /logo.png.
     */
    VideoStream start(String ch, String... prefs) {
        var app = RuntimeEnvironment.getApplication();
        var ed = app.getSharedPreferences("selectedPrefs", 0).edit();
        for (int i = 0; i < prefs.length; i += 2) ed.putString(prefs[i], prefs[i + 1].replace("HOST", base));
        // commit writes synchronously, so the values are in place before the activity reads them
        // during setup.
        ed.commit();
        Intent in = new Intent(app, VideoStream.class).putExtra("tvCh", ch).putExtra("tvNum", 4);
        // setup takes the activity through create, start and resume, so loading has begun when
        // this returns.
        ctl = Robolectric.buildActivity(VideoStream.class, in).setup();
        return ctl.get();
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idling plus a 20 ms sleep, about ten seconds, after which the
        // assert fails if the condition still does not hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /** The page's request for url, as the WebView makes it. */
    WebResourceResponse req(String url) {
        WebView w = LastWebView.last;
        // Every method of this proxy returns the parsed Uri, so only getUrl gives the client a
        // usable answer.
        Object r = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> Uri.parse(url));
        // Calls the WebViewClient that VideoStream installed directly, as the WebView would for a
        // request made by its page.
        return shadowOf(w).getWebViewClient().shouldInterceptRequest(w, (WebResourceRequest) r);
    }

    @Test
    public void directEntryPlaysWithLogoAndButtons() throws Exception {
        pages.put("/live.m3u8", MASTER);
        pages.put("/logo.png", "png");
        // The test expects the logo address at the end of this value to be fetched, and the logo
        // to be laid out 40 pixels wide.
        VideoStream vs = start(base + "/live.m3u8", "imageSource", "9#1,1,0,0#x&&1,4#40,30,10,20#HOST/logo.png");
        until(() -> !shown(vs.progressBar) && hits.contains("/logo.png"));
        assertTrue(hits.contains("/live.m3u8") && shown(vs.logoView) && !shown(vs.retryLayout));
        assertEquals(40, vs.logoView.getLayoutParams().width);
        // A plain URL entry sends no Referer, while the User-Agent names Firefox.
        assertTrue(seen.get("/live.m3u8").getFirst("User-Agent").contains("Firefox"));
        assertNull(seen.get("/live.m3u8").getFirst("Referer"));
    }

    @Test
    public void rulesEntryFetchesPageAppliesBothRuleSetsAndPlays() throws Exception {
        pages.put("/page/abc", "<html>\n<script>var src = \"/next/abc\";</script>\n");
        pages.put("/next/abc", "{\"url\":\"HOST\\/live\\/abc.m3u8\"}".replace("HOST", base));
        pages.put("/live/abc.m3u8", MASTER);
        // ch_id becomes abc, the id before @, as the expected request paths show. SRV ends up as
        // the server's base through the fixError preference, and the address after # is the
        // Referer every request must carry.
        String tu = "SRV/page/ch_id#http://ref.example/ww.mfSRV&&src = spl=\"arr=1ww.mf\"url\"spl=\"arr=3#\\/>/";
        // unused fills the first comma-separated TU entry, so the expected requests can only come
        // from the second one, picked by the 1 after @.
        VideoStream vs = start("abc@1", "TU", "unused," + tu, "fixError", "SRVs/HOST");
        until(() -> !shown(vs.progressBar));
        // Three requests in order: the page, the address its script names, then the playlist read
        // from that JSON reply.
        assertEquals(List.of("/page/abc", "/next/abc", "/live/abc.m3u8"), hits);
        // The Referer from the entry reaches every request, the playlist request included.
        for (String p : hits) assertEquals("http://ref.example/", seen.get(p).getFirst("Referer"));
        assertFalse(shown(vs.retryLayout));
    }

    @Test
    public void rulesEntryWithNothingFoundShowsRetryAndTryAgainStartsOver() throws Exception {
        // No page is seeded yet, so the fetch finds nothing and the retry view appears.
        VideoStream vs = start("abc@0", "TU", "HOST/page/ch_idww.mfsrc=spl==arr=1");
        until(() -> shown(vs.retryLayout));
        // Seeding the page only after the failure shows that try again fetches it anew.
        pages.put("/page/abc", "src=" + base + "/live.m3u8");
        pages.put("/live.m3u8", MASTER);
        vs.tryAgainButton.performClick();
        until(() -> hits.contains("/live.m3u8") && !shown(vs.progressBar));
        assertFalse(shown(vs.retryLayout));
    }

    @Test
    public void webEntryTakesTheM3u8RequestAndAppliesNotPlay() throws Exception {
        pages.put("/page", "<video src=x>");
        pages.put("/ok/live.m3u8", MASTER);
        // The WebView must load the /page address from this entry, and the intercepted fetch of
        // that page must send X-Key with 42.
        VideoStream vs = start("web:" + base + "/pageexe:/pagepro:X-Key:42", "notPlay", "live#!ok");
        assertEquals(base + "/page", shadowOf(LastWebView.last).getLastLoadedUrl());
        assertEquals("<video src=x>", new String(req(base + "/page").getData().readAllBytes()));
        assertEquals("42", seen.get("/page").getFirst("X-Key"));
        // This request never reaches the server, as the final hits show, yet it brings up the
        // retry view.
        req(base + "/bad/live.m3u8");
        assertTrue(shown(vs.retryLayout));
        vs.tryAgainButton.performClick();
        // After try again the /ok playlist is taken; the later /bad request is ignored and never
        // reaches the server.
        req(base + "/ok/live.m3u8");
        req(base + "/bad/live.m3u8");
        until(() -> !shown(vs.progressBar));
        assertEquals(List.of("/page", "/ok/live.m3u8"), hits);
        assertFalse(shown(vs.retryLayout));
    }

    @Test
    public void failedStreamMovesToNextEntryThenRetryAndTryAgainPlays() throws Exception {
        // Two entries split by |. /a.m3u8 has no page and gets a 404, and the second waits on
        // gate, so hits reaches 2 while loading still shows.
        VideoStream vs = start(base + "/a.m3u8|" + base + "/held/b.m3u8");
        until(() -> hits.size() == 2);
        assertTrue(shown(vs.progressBar) && VideoStream.playerView.getKeepScreenOn() && !shown(vs.retryLayout));
        // Releasing the gate lets /held/b.m3u8 answer 404 as well, so with both entries failed the
        // retry view shows and keep screen on is cleared.
        gate.countDown();
        until(() -> shown(vs.retryLayout));
        assertFalse(shown(vs.progressBar) || VideoStream.playerView.getKeepScreenOn());
        pages.put("/held/b.m3u8", MASTER);
        vs.tryAgainButton.performClick();
        until(() -> !shown(vs.progressBar));
        // Try again requests only the last entry again, not /a.m3u8, and the gate is already open,
        // so it answers at once.
        assertEquals(List.of("/a.m3u8", "/held/b.m3u8", "/held/b.m3u8"), hits);
        assertFalse(shown(vs.retryLayout));
    }

    @Test
    public void fullscreenTogglesResizeModeAndLifecycleDrivesPlayer() throws Exception {
        pages.put("/live.m3u8", MASTER);
        VideoStream vs = start(base + "/live.m3u8");
        until(() -> !shown(vs.progressBar));
        MarginLayoutParams lp = (MarginLayoutParams) vs.logoView.getLayoutParams();
        vs.fullscreenButton.performClick();
        // Fullscreen switches the resize mode to 3 and puts the logo margin at 90.
        assertEquals(3, VideoStream.playerView.getResizeMode());
        assertEquals(90, lp.leftMargin);
        vs.fullscreenButton.performClick();
        assertEquals(0, VideoStream.playerView.getResizeMode());
        var dm = vs.getResources().getDisplayMetrics();
        // Outside fullscreen the logo moves in by half the space beside a 16:9 picture fitted to
        // the screen height. For example, a 2400 by 1080 screen gives (2400 - 1920) / 2 + 90 =
        // 330, while 1920 by 1080 stays at 90.
        assertEquals((dm.widthPixels - dm.heightPixels * 16 / 9) / 2 + 90, lp.leftMargin);
        // Pausing clears keep screen on, resuming restores it with the player active, and stopping
        // marks the player inactive.
        ctl.pause();
        assertFalse(VideoStream.playerView.getKeepScreenOn());
        ctl.resume();
        assertTrue(VideoStream.playerView.getKeepScreenOn() && VideoStream.playerActive);
        ctl.pause().stop();
        assertFalse(VideoStream.playerActive);
        ctl.destroy();
    }

    @Test
    public void qualityDialogNamesTracksAppliesOkAndOpensOnce() throws Exception {
        // The path starts with /held, so the playlist waits for the gate, and the first click
        // finds no tracks yet and opens no dialog.
        pages.put("/held.m3u8", MASTER);
        VideoStream vs = start(base + "/held.m3u8");
        View quality = VideoStream.playerView.findViewById(R.id.exo_track_selection_view);
        quality.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        gate.countDown();
        until(() -> !shown(vs.progressBar));
        quality.performClick();
        // Two clicks while the dialog is open still leave only one shown dialog.
        quality.performClick();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog d = ShadowDialog.getLatestDialog();
        // Only one tab is expected for this two-variant playlist.
        assertEquals(1, ((TabLayout) d.findViewById(R.id.track_selection_dialog_tab_layout)).getTabCount());
        row(d, "720p").performClick();
        // Choosing 720p and then cancelling must leave no override in place.
        d.findViewById(R.id.track_selection_dialog_cancel_button).performClick();
        assertTrue(VideoStream.player.d0().O.isEmpty());
        quality.performClick();
        d = ShadowDialog.getLatestDialog();
        row(d, "360p").performClick();
        d.findViewById(R.id.track_selection_dialog_ok_button).performClick();
        assertFalse(d.isShowing());
        // OK with 360p stores an override listing track 1, the second variant in MASTER.
        assertEquals(List.of(1), ((y5.w_2) VideoStream.player.d0().O.values().iterator().next()).tracks);
    }

    static View row(Dialog d, String text) {
        ArrayList<View> out = new ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view showing the text; if none matches, this throws
        // IndexOutOfBoundsException.
        return out.get(0);
    }

    @Test
    public void streamFetchTaskWalksRulesInOrder() throws Exception {
        // The activity with an unusable channel only serves as the target whose resolvedUrl the
        // task writes.
        VideoStream vs = start("none");
        pages.put("/walk", "key=abc\nkey=def\nx\ntail line\n");
        // Items joined by && apply in order. Two key= items give abc then def, and a marker the
        // page lacks (zzz) adds nothing. A plain item such as pre-, ! or tail is added as written,
        // and spl==arr=0 yields key.
        String[][] cases = {{"pre-&&key=spl==arr=1", "pre-def"}, {"key=spl==arr=1&&key=spl==arr=1&&!", "abcdef!"},
                {"pre-&&zzzspl==arr=1", "pre-"}, {"spl==arr=0&&tail", "keytail"}};
        for (String[] c : cases) {
            // doInBackground runs on the test thread, so the result is in place when it returns
            // and no looper idling is needed.
            new StreamFetchTask(vs, base + "/walk", c[0]).doInBackground();
            assertEquals(c[0], c[1], vs.resolvedUrl);
        }
        // A page that answers 404 leaves resolvedUrl empty.
        new StreamFetchTask(vs, base + "/missing", "pre-").doInBackground();
        assertEquals("", vs.resolvedUrl);
    }

    static String rules(String text, String... r) {
        // The first rule sits where the URL part goes; whether it is x or empty, it does not
        // change these results.
        return VideoStream.applyRules(null, text, r);
    }

    @Test
    public void applyRulesSplitsPicksAndReplaces() {
        // Splits on / and takes the last piece: a, b, c gives c.
        assertEquals("c", rules("a/b/c", "x", "/arr=len-1"));
        // Several arr picks in one rule are joined: pieces 0 and 2 give ac.
        assertEquals("ac", rules("a/b/c", "x", "/arr=0arr=2"));
        // Rules apply in turn. Splitting on / gives p, q-r, s, and picking 1 and 2 gives q-rs;
        // splitting that on - gives q, rs, and piece 1 is rs.
        assertEquals("rs", rules("p/q-r/s", "x", "/arr=1arr=2", "-arr=1"));
        // X never occurs, so arr=0 keeps the whole text. After # come old>new pairs split by ;,
        // where cm, sc, gr and ht stand for the comma, semicolon, greater-than sign and hash that
        // would otherwise end a pair, so a,b;c>d#e becomes a1b2c3d4E.
        assertEquals("a1b2c3d4E", rules("a,b;c>d#e", "", "Xarr=0#cm>1;sc>2;gr>3;ht>4;e>E"));
        // With arr=x-1 the expected result is the first piece, a.
        assertEquals("a", rules("a-b", "", "-arr=x-1"));
    }

    @Test
    public void matchesAnyRuleAndToLocalTime() {
        assertFalse(VideoStream.matchesAnyRule(null, "http://a/", "a&q"));
        assertTrue(VideoStream.matchesAnyRule(null, "http://c/", "a&q;c"));
        assertTrue(VideoStream.matchesAnyRule(null, "http://a/b", "a&b&zzz"));
        // An empty rule matches any text.
        assertTrue(VideoStream.matchesAnyRule(null, "anything", ""));
        // Both expected times are three hours ahead of the input time, so 22:15 wraps past
        // midnight to 01:15; text without a T gives an empty string.
        assertEquals("13:05", VideoStream.toLocalTime("2024-01-01T10:05:00Z"));
        assertEquals("01:15", VideoStream.toLocalTime("xT22:15"));
        assertEquals("", VideoStream.toLocalTime("no time"));
    }
}
