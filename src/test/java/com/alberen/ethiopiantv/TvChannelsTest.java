/*
 * Tests TvFragment inside MainActivity against a backend JSON file written to a temporary folder
 * and loaded through backend.BackendData. setUp writes the default data and seeds the hide list
 * and cd; start then builds MainActivity, lets the background load finish through settle and finds
 * the fragment that every test reads afterwards. Checks cover the channel grid, the settings
 * copied into "selectedPrefs", search, refresh, tap-to-play and checkAdPolicy's blocking decision.
 * TvFragment.serverOk and FullScreenAd.fill are static, so setUp and tearDown both restore them.
 */
package com.alberen.ethiopiantv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Base64;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class TvChannelsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Comma-separated "name%type=url" entries; a "prefix<cd>" entry shows only when cd matches.
     * With cd "k7" and Hidden on the hide list, the grid gets ETV News, EBS and Lijoch TV: Zed's
     * "z9" doesn't match and NoEquals has no "=". Text after "#" stays part of EBS's URL.
     */
    static final String TNI = "ETV News%News=http://s/etv.m3u8,EBS%Ent=http://s/ebs.m3u8#http://r/?a=b,Hidden=http://s/h,"
            + "k7<cd>Lijoch TV%Kids=http://s/l,z9<cd>Zed=http://s/z,NoEquals";
    File data;
    MainActivity main;
    TvFragment tv;
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        data = tmp.newFile();
        // Fields are split on "<#>": the 2nd is stored as AFLimit, the 7th's second number as
        // intIntervalFm and the last as userB; the 3rd is the link the locked popup's button
        // opens.
        write(TNI, "<#>3,4<#>https://app<#><#>c<#>2<#>4,6<#>http://127.0.0.1:1/chat<#>np<#><#>no,a");
        backend.BackendData.load(data.getPath());
        TvFragment.serverOk = true;
        fullscreen.FullScreenAd.fill = false;
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("selectedPrefs", Context.MODE_PRIVATE);
        prefs.edit().putString("notFavoriteTV", "Hidden,").putString("cd", "k7").apply();
    }

    @After
    public void tearDown() {
        backend.BackendData.load(null);
        TvFragment.serverOk = true;
        fullscreen.FullScreenAd.fill = false;
    }

    void write(String tni, String others) throws Exception {
        // After the channel list come TU, tvInitAdId, then "-&-" separated "key==value" pairs; a
        // pair with an empty value, like "bad==", is not stored.
        Files.writeString(data.toPath(), "{realtime:{'EthiopianTv-2-2-0':{live:{keys:'tv,fm,ad,others',TNINewBB:'',message:'Hello#https://n',"
                + "popUp:'',imageSource:'',chatHeader:''}}},firestore:{tv:{tv:'" + tni + "<#>tu<#>initId<#>k1==v1-&-bad==-&-==x<#>fix'},"
                + "others:{others:'" + others + "'}}}");
    }

    /**
     * Each round gives the looper 200 ms of virtual time, then sleeps 20 ms of real time so
     * background threads can post their results; ten rounds cover several handoffs.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    void start() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tv = (TvFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TvFragment).findFirst().get();
    }

    String names() {
        ListAdapter a = tv.channelGrid.getAdapter();
        StringBuilder s = new StringBuilder();
        // A null adapter gives an empty string.
        for (int i = 0; a != null && i < a.getCount(); i++) s.append(((app.ui.TvChannel) a.getItem(i)).name).append(',');
        return s.toString();
    }

    @Test
    public void loadsFromBackendIntoGridPrefsAndMessageBar() throws Exception {
        start();
        assertEquals("ETV News,EBS,Lijoch TV,", names());
        View row = tv.channelGrid.getAdapter().getView(1, null, tv.channelGrid);
        assertEquals("EBS", ((TextView) row.findViewById(R.id.channels)).getText().toString());
        assertEquals("Ent", ((TextView) row.findViewById(R.id.channel_type)).getText().toString());
        assertEquals(R.drawable.ebs, shadowOf(((ImageView) row.findViewById(R.id.channel_logo)).getDrawable()).getCreatedFromResId());
        assertEquals(2, tv.channelGrid.getNumColumns());
        // The bar shows the text before "#", while the whole string is saved under message.
        assertEquals("Hello", ((TextView) main.findViewById(R.id.messageInfo)).getText().toString());
        assertEquals("tu", prefs.getString("TU", ""));
        assertEquals("fix", prefs.getString("fixError", ""));
        assertEquals("initId", prefs.getString("tvInitAdId", ""));
        assertEquals("v1", prefs.getString("k1", ""));
        assertFalse(prefs.contains("bad"));
        assertEquals("3,4", prefs.getString("AFLimit", ""));
        assertEquals("no,a", prefs.getString("userB", ""));
        assertEquals(6, prefs.getInt("intIntervalFm", 0));
        assertEquals("Hello#https://n", prefs.getString("message", ""));
        assertFalse(prefs.getBoolean("bUser", true));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "land")
    public void landscapeShowsThreeColumns() throws Exception {
        start();
        assertEquals(3, tv.channelGrid.getNumColumns());
    }

    @Test
    public void parseChannelsRules() throws Exception {
        start();
        // cd "z9k7" contains "k7", so L is listed.
        prefs.edit().putString("cd", "z9k7").apply();
        // "A%d=u=v" splits at the first "=", giving type d and URL "u=v"; the 22-character name is
        // listed as TV; Hidden and NoEq drop; "S%" is listed with an empty type. Unknown names get
        // R.drawable.tv, while ETV gets etvn.
        tv.parseChannels("A%d=u=v,Twenty one characters!=x,ETV=y,Hidden=z,NoEq,k7<cd>L=w,S%=s");
        assertEquals("A,TV,ETV,L,S,", names());
        app.ui.TvChannel a = (app.ui.TvChannel) tv.channels.get(0);
        assertEquals("d", a.type);
        assertEquals("u=v", a.url);
        assertEquals(R.drawable.tv, a.logo);
        assertEquals(R.drawable.etvn, ((app.ui.TvChannel) tv.channels.get(2)).logo);
    }

    @Test
    public void searchFiltersAndClearRestores() throws Exception {
        start();
        // Matching ignores case, so "eb" keeps only EBS; an empty query restores the full list.
        tv.searchView.setQuery("eb", false);
        assertEquals("EBS,", names());
        tv.searchView.setQuery("", false);
        assertEquals("ETV News,EBS,Lijoch TV,", names());
    }

    @Test
    public void refreshReloadsOfflineToastsAndFailureEmptiesGrid() throws Exception {
        start();
        // Refresh rereads the file, so the one-entry list replaces the grid.
        write("New=u", "");
        tv.refreshLayout.pull();
        settle();
        assertEquals("New,", names());
        assertFalse(tv.refreshLayout.isRefreshing());
        // With no network, the pull toasts no_connection and stops at once, hiding the loading
        // bar.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tv.refreshLayout.pull();
        assertEquals(main.getString(R.string.no_connection), ShadowToast.getTextOfLatestToast());
        assertFalse(tv.refreshLayout.isRefreshing());
        assertEquals(View.GONE, tv.loadingBar.getVisibility());
        // A missing file makes the reload fail: serverOk turns false and the grid loses its
        // adapter.
        backend.BackendData.load(tmp.getRoot() + "/missing.json");
        tv.refreshLayout.pull();
        settle();
        assertFalse(TvFragment.serverOk);
        assertNull(tv.channelGrid.getAdapter());
    }

    @Test
    public void tapShowsInterstitialThenOpensVideo() throws Exception {
        fullscreen.FullScreenAd.fill = true;
        start();
        assertNotNull(tv.interstitialAd);
        // With fill on, tapping row 1 shows the interstitial, counts one tv_iWor and starts
        // VideoStream with the row's full URL and its position.
        tv.channelGrid.performItemClick(null, 1, 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, prefs.getInt("tv_iWor", 0));
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoStream.class.getName(), i.getComponent().getClassName());
        assertEquals("http://s/ebs.m3u8#http://r/?a=b", i.getStringExtra("tvCh"));
        assertEquals(1, i.getIntExtra("tvNum", -1));
    }

    boolean blocked(String userB, int tvDev, String limit, int iSess, int bSess, int iCount, int bCount) {
        // clear() runs first so earlier cases leave nothing behind; the result is bUser, which is
        // false when unset.
        prefs.edit().clear().putString("userB", userB).putInt("tvDev", tvDev).putString("AFLimit", limit)
                .putInt("tv_iWor", iCount).putInt("tv_bWor", bCount).apply();
        tv.iWorSession = iSess;
        tv.bWorSession = bSess;
        tv.checkAdPolicy();
        return prefs.getBoolean("bUser", false);
    }

    @Test
    public void checkAdPolicyRules() throws Exception {
        start();
        // With userB "a": session -6 blocks, stores tv_iWor -1 and empties the grid; -5 with
        // bWorSession -5, or a stored count of 1, does not block; a stored -1 does.
        assertTrue(blocked("a", 0, "", -6, 0, 0, 0));
        assertEquals(-1, prefs.getInt("tv_iWor", 0));
        assertNull(tv.channelGrid.getAdapter());
        assertFalse(blocked("a", 0, "", -5, -5, 0, 0));
        assertFalse(blocked("a", 0, "", -9, 0, 1, 0));
        assertTrue(blocked("a", 0, "", 0, 0, -1, 0));
        // On tvDev 1 with limit "3,x", sessions -5 and -4 block and store tv_bWor -1; userB "no"
        // or empty doesn't block here, "s" blocks at zero, and "as" blocks only at -6.
        assertTrue(blocked("no,a", 1, "3,x", -5, -4, 0, 0));
        assertEquals(-1, prefs.getInt("tv_bWor", 0));
        assertFalse(blocked("no", 0, "", -9, -9, -1, -1));
        assertFalse(blocked("", 0, "", -9, -9, -1, -1));
        assertTrue(blocked("s", 0, "", 0, 0, 0, 0));
        assertFalse(blocked("as", 0, "", 0, 0, 0, 0));
        assertTrue(blocked("as", 0, "", -6, 0, 0, 0));
        // With com.android.vending as installer, neither "s" nor "as" blocks.
        main.getPackageManager().setInstallerPackageName(main.getPackageName(), "com.android.vending");
        assertFalse(blocked("s", 0, "", 0, 0, 0, 0));
        assertFalse(blocked("as", 0, "", -6, 0, 0, 0));
    }

    @Test
    public void signatureAndServerFailureUnderNo() throws Exception {
        start();
        byte[] cert = {1, 2, 3};
        // A known certificate lets the expected value be computed from the same bytes.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).signatures = new Signature[] {new Signature(cert)};
        tv.expectedSignature = "wrong";
        assertTrue(blocked("no", 0, "", 0, 0, 0, 0));
        // The match is the Base64 of the certificate's SHA digest; with it, "no" passes, validSig
        // is saved and a stored true bUser resets to false.
        tv.expectedSignature = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA").digest(cert));
        assertFalse(blocked("no", 0, "", 0, 0, 0, 0));
        assertTrue(prefs.getBoolean("validSig", false));
        prefs.edit().putBoolean("bUser", true).apply();
        tv.checkAdPolicy();
        assertFalse(prefs.getBoolean("bUser", true));
        // With serverOk false, the check shows a popup whose close button is visible.
        TvFragment.serverOk = false;
        tv.checkAdPolicy();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, d.findViewById(R.id.popUpClose).getVisibility());
    }

    @Test
    public void blockedUserSeesEmptyGridAndLockedPopup() throws Exception {
        // Others data starting "Locked#Pay#OK" and ending "s" blocks at load: the grid is empty
        // and the popup has no close button; its button opens the 3rd field's link and the popup
        // stays up.
        write(TNI, "Locked#Pay#OK<#>3,4<#>https://app<#><#>c<#>2<#>4,6<#>u<#>np<#><#>s");
        start();
        assertNull(tv.channelGrid.getAdapter());
        assertTrue(prefs.getBoolean("bUser", false));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Locked", ((TextView) d.findViewById(R.id.popUpHeader)).getText().toString());
        assertEquals(View.GONE, d.findViewById(R.id.popUpClose).getVisibility());
        d.findViewById(R.id.popUpButton).performClick();
        assertEquals("https://app", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(d.isShowing());
    }

    @Test
    public void livePopUpIsShownClosable() throws Exception {
        // A filled live popUp shows at start and can be closed.
        Files.writeString(data.toPath(), Files.readString(data.toPath()).replace("popUp:''", "popUp:'Notice#New today#Open#https://n/new'"));
        start();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("Notice", ((TextView) d.findViewById(R.id.popUpHeader)).getText().toString());
        assertEquals(View.VISIBLE, d.findViewById(R.id.popUpClose).getVisibility());
    }

    @Test
    public void popupButtonOpensLinkAndCloses() throws Exception {
        start();
        // Popup text splits on "#" into header, body, button label and link; the button opens the
        // link and closes the popup.
        tv.showPopup("Head#Body#Go#https://x.org", false);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Body", ((TextView) d.findViewById(R.id.popUpBody)).getText().toString());
        assertEquals("Go", ((Button) d.findViewById(R.id.popUpButton)).getText().toString());
        d.findViewById(R.id.popUpButton).performClick();
        assertEquals("https://x.org", shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(d.isShowing());
        // A blank label hides the button.
        tv.showPopup("H#B# ", false);
        d = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, d.findViewById(R.id.popUpButton).getVisibility());
        d.findViewById(R.id.popUpClose).performClick();
        assertFalse(d.isShowing());
    }
}
