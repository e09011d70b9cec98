/*
 * Plays one TV channel chosen by the caller. onCreate reads the channel spec and number from the
 * intent, builds the player and binds it to the layout's player view, then builds a source list
 * from stored preference rules before loading entry 0. loadChannel turns a channel entry into a
 * URL, referer and extra info, then does one of three things: plays a .m3u8/.ts URL directly,
 * hands a "web:" URL to a WebView with per-source rules, or starts a StreamFetchTask with
 * primaryRules. The failure paths end in the same state: progress and logo hidden, retry layout
 * shown. The player and its view are static and shared, so initPlayer must run before loadChannel
 * and before any lifecycle callback touches the player.
 */
package com.alberen.ethiopiantv;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import app.ui.ButtonClickListener;

import app.ui.ControlClickListener;
import app.ui.ImageLoadTask;
import app.ui.PlayerClickListener;
import app.ui.PlayerEventListener;
import app.ui.StreamFetchTask;
import app.ui.StreamWebViewClient;
import app.ui.VideoDataSourceFactory;

import b4.j2_2;
import b4.k0_2;
import b4.k1_2;
import b4.u_2;
import b4.x0_2;
import b4.x_2;

import com.google.android.exoplayer2.ui.PlayerView;

import d5.m_2;

import androidx.appcompat.app.AppCompatActivity;

import g4.j_2;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.common.collect.ImmutableList;

import com.google.common.base.Preconditions;

import y5.p_2;

public class VideoStream extends AppCompatActivity {

    /**
     * primaryRules and nextFilter come from the second and third "ww.mf" parts of a source;
     * streamUrl, referer and extraInfo come from a '#'-split entry; resolvedUrl is what
     * playDirectStream plays and is cleared on failure.
     */
    public String channelSpec = "", primaryRules = "", nextFilter = "", streamUrl = "", referer = "", extraInfo = "", resolvedUrl = "", sourceTag = "", notPlayValue = "", fixErrorRules = "";
    public String tuRules = "", imageSourceRules = "";
    public String[] channelEntries;
    /**
     * Static, so one player and view are reachable without an instance; playerActive is set true
     * by onCreate and onResume and false by onStop.
     */
    public static k0_2 player;
    public static boolean playerActive;
    public static PlayerView playerView;
    public ImageButton fullscreenButton;
    /**
     * channelNumber is compared as text with the channel ids in the imageSource rules.
     */
    public int channelNumber = 0, pendingTries = 0;
    public p_2 eventListener;
    public boolean pendingFlag = false;
    public boolean isFullscreen;
    /**
     * Indexed by the number after '@' in a channel entry.
     */
    public String[] sourceList;
    public ProgressBar progressBar;
    public ImageView logoView;
    public LinearLayout retryLayout, messageLayout;
    public Button tryAgainButton;
    public SharedPreferences prefs;
    public final String baseUrl = "https://streams.example";
    public boolean loaded = false, webStarted = true, chained = false;
    public ListView chatList;
    public ArrayList chatMessages;
    /**
     * Counts every loadChannel call, including ones that fail.
     */
    public int loadAttempts = 0;
    public EditText messageField;
    public ProgressBar messageProgress;
    public ImageView messageToggle;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.video_item);

        // All setup runs in one try, so an exception at any step leaves the later views and
        // listeners unset, with no message.
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // "tvCh" is split on '|' into channelEntries, and "tvNum" becomes channelNumber.
            channelSpec = (String) getIntent().getExtras().get("tvCh");
            channelNumber = (int) getIntent().getExtras().get("tvNum");

            progressBar = findViewById(R.id.progress);
            progressBar.setVisibility(View.VISIBLE);

            logoView = findViewById(R.id.imageLogo);
            logoView.setVisibility(View.GONE);

            retryLayout = findViewById(R.id.retry);
            tryAgainButton = findViewById(R.id.tryAgain);
            messageLayout = findViewById(R.id.messageLayout);
            retryLayout.setVisibility(View.GONE);

            messageLayout.setVisibility(View.GONE);

            // Each clickable view gets its own code: 0 for try again, 1 for send, 2 for the
            // message toggle and 3 for quality choice in playDirectStream.
            tryAgainButton.setOnClickListener(new PlayerClickListener(this, 0));

            playerView = findViewById(R.id.videoView);
            fullscreenButton = playerView.findViewById(R.id.exo_fullscreen_button);

            // playerView must already be assigned because initPlayer binds the player to it, and
            // this must come before loadChannel, which plays through player.
            initPlayer();

            prefs = getSharedPreferences("selectedPrefs", MODE_PRIVATE);
            imageSourceRules = prefs.getString("imageSource", "");
            tuRules = prefs.getString("TU", "");
            fixErrorRules = prefs.getString("fixError", "");
            notPlayValue = prefs.getString("notPlay", "");

            // fixError is a comma list of "from" s/ "to" pairs applied to TU in order, so later
            // pairs see earlier results. Example: "olds/new,gone" first turns "old" into "new",
            // then deletes "gone".
            String listVal = tuRules;
            if (!fixErrorRules.equals("")) {
                String[] listArray = fixErrorRules.split(",");
                for (int i = 0; i < listArray.length; i++) {
                    String[] listArray2 = listArray[i].split("s/");
                    listVal = listVal.replace(listArray2[0], listArray2.length > 1 ? listArray2[1] : "");
                }
            }

            sourceList = listVal.split(",");
            channelEntries = channelSpec.split("\\|");
            // Only entry 0 is loaded here.
            loadChannel(0);
            playerActive = true;

            // The list is created after loadChannel, so addChatMessage calls made before this
            // point drop their message through its null check.
            chatMessages = new ArrayList();
            chatList = findViewById(R.id.lv_items);
            messageField = findViewById(R.id.messageTextField);
            messageProgress = findViewById(R.id.message_progress);
            messageToggle = findViewById(R.id.messageOffButton);
            ImageView sendButton = findViewById(R.id.sendButton);
            sendButton.setOnClickListener(new PlayerClickListener(this, 1));

            messageToggle.setOnClickListener(new PlayerClickListener(this, 2));

            ///////chat on/off part

            RelativeLayout chatOnButton = (RelativeLayout) playerView.findViewById(R.id.chatOnButton);

            // The value "hide" hides the chat button; any other value, including empty, is passed
            // to ButtonClickListener with code 7.
            String chatRule = prefs.getString("chatHeader", "");
            if (chatRule.equals("hide")) {
                chatOnButton.setVisibility(View.GONE);
            } else {
                chatOnButton.setOnClickListener(new ButtonClickListener(7, this, chatRule));
            }
        } catch (Exception ex) {
        }
    }

    // Takes the time part of a date like "...THH:mm..." and shifts it by three hours.
    public static String toLocalTime(String stringDate) {
        // Example: a part after 'T' of "22:15:00" gives 25, which wraps to 1, so the result is
        // "01:15". Input with no 'T' or a non-numeric hour returns "".
        String ltTime = "";
        try {
            String[] dateSp = stringDate.split("T");
            String[] timeSp = dateSp[1].split(":");
            int hr = Integer.parseInt(timeSp[0]) + 3;
            int mn = Integer.parseInt(timeSp[1]);
            if (hr > 23) {
                hr = hr - 24;
            }
            ltTime = String.format("%02d", hr) + ":" + String.format("%02d", mn);
        } catch (Exception ex) {
        }
        return ltTime;
    }

    /**
     * A new adapter is built on each call over the same list, using the keys written by
     * addChatMessage, so calling it again shows the messages added since.
     */
    public final void setChatAdapter() {
        SimpleAdapter adapter = new SimpleAdapter
                (
                        this,
                        chatMessages,
                        R.layout.message_item,
                        new String[]{"date", "userName", "message"},
                        new int[]{R.id.date, R.id.userName, R.id.message}
                );
        chatList.setAdapter(adapter);
    }

    /**
     * Wraps a VideoDataSourceFactory with j_2 in m_2, stores it and eventListener in builder
     * fields d and e, then builds k0_2 from the builder.
     */
    public final void initPlayer() {
        try {
            VideoDataSourceFactory dataSourceFactory = new VideoDataSourceFactory(this);
            eventListener = new p_2(this);
            x_2 builder = new x_2(this);
            m_2 mediaSourceFactory = new m_2(dataSourceFactory, new j_2());
            // Each checkState throws if builder.t is already true, so d and e must be assigned
            // before t is set; a throw lands in the catch and leaves player unassigned.
            Preconditions.checkState(!builder.t);
            builder.d = new u_2(mediaSourceFactory, 1);
            Preconditions.checkState(!builder.t);
            builder.e = new u_2(eventListener, 0);
            Preconditions.checkState(!builder.t);
            builder.t = true;
            player = new k0_2(builder, null);
            // The view shows the new player, and a PlayerEventListener is registered through
            // player.l.a.
            playerView.setPlayer(player);
            player.l.a
                    (
                            new PlayerEventListener(this)
                    );
        } catch (Exception ex) {
        }
    }

    public final void playDirectStream() {
        try {
            // resolvedUrl becomes the single media item, replacing whatever list the player held.
            Uri video = Uri.parse(resolvedUrl);
            x0_2 videoNew = new x0_2();
            videoNew.d = video;
            k1_2 mediaItem = videoNew.a();
            j2_2 basePlayer = player;
            basePlayer.u(ImmutableList.of(mediaItem));
            player.d();
            player.f(true);

            // The logo is placed as if the video fills the screen height at 16:9. Example: a
            // height of 1080 gives a width of 1920, so a 2340-wide screen gives an offset of 210.
            // A narrower screen gives a negative offset.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenHeight = displayMetrics.heightPixels;
            int screenWidth = displayMetrics.widthPixels;
            int videoWidth = screenHeight * 16 / 9;
            int horOffset = (screenWidth - videoWidth) / 2;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) logoView.getLayoutParams();

            // Groups are separated by "&&", each written "ids#width,height,left,bottom#image".
            // Example: "5,7#120,60,30,40#img" for channel 7 makes the logo 120x60 with a left
            // margin of offset+30 and a bottom margin of 40. A later matching group overrides an
            // earlier one, and a malformed group stops the remaining groups but not playback.
            if (!imageSourceRules.equals("")) {
                try {
                    String[] imgStreamArray = imageSourceRules.split("&&");
                    for (int i = 0; i < imgStreamArray.length; i++) {
                        String[] pathArray = imgStreamArray[i].split("#");
                        String[] channelIdArray = pathArray[0].split(",");
                        String[] marginArray = pathArray[1].split(",");
                        for (int idx = 0; idx < channelIdArray.length; idx++) {
                            if (channelIdArray[idx].equals(channelNumber + "")) {
                                int wd = Integer.parseInt(marginArray[0]);
                                int ht = Integer.parseInt(marginArray[1]);
                                params.width = wd;
                                params.height = ht;
                                int left = horOffset + Integer.parseInt(marginArray[2]);
                                params.setMargins(left, 0, 0, Integer.parseInt(marginArray[3]));
                                logoView.setLayoutParams(params);
                                new ImageLoadTask(logoView).execute(new String[]{pathArray[2]});
                                logoView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception ex) {
                }
            }

            // The fullscreen listener gets the offset computed for the current display metrics.
            fullscreenButton.setOnClickListener(new ControlClickListener(this, horOffset, 0));

            ImageView qualityChoice = playerView.findViewById(R.id.exo_track_selection_view);
            qualityChoice.setOnClickListener(new PlayerClickListener(this, 3));
        } catch (Exception ex) {
            // Clearing resolvedUrl and showing the retry panel is the failure state the try-again
            // button starts from.
            resolvedUrl = "";
            progressBar.setVisibility(View.GONE);
            logoView.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void addChatMessage(String date, String user, String message) {
        HashMap item = new HashMap();
        item.put("date", date);
        item.put("userName", user);
        item.put("message", message);
        if (chatMessages != null) {
            chatMessages.add(item);
        }
    }

    /**
     * An entry "chId@src" uses sourceList[src] split on the literal "ww.mf". Part 0 is a template
     * whose "ch_id" becomes chId. Example: "abc@2" with source "x/ch_id.m3u8ww.mfR" gives
     * "x/abc.m3u8" and primaryRules "R". An entry without '@' is used as it is.
     */
    public final void loadChannel(int adr) {
        try {
            loadAttempts++;
            String listVal = channelEntries[adr];
            String[] listArray = listVal.split("@");
            if (listArray.length > 1) {
                int src = Integer.parseInt(listArray[1]);
                String[] streamArray = sourceList[src].split("ww\\.mf");
                if (streamArray.length > 1) {
                    // primaryRules and nextFilter keep their previous values when the source has
                    // no such part.
                    primaryRules = streamArray[1];
                }
                if (streamArray.length > 2) {
                    nextFilter = streamArray[2];
                }

                String chAdr = listArray[0];
                listVal = streamArray[0];
                listVal = listVal.replace("ch_id", chAdr);
            }

            // Referer and extraInfo likewise keep old values when the entry has fewer '#' parts.
            String[] streamParts = listVal.split("#");
            streamUrl = streamParts[0];
            if (streamParts.length > 1) {
                referer = streamParts[1];
                if (streamParts.length > 2) {
                    extraInfo = streamParts[2];
                }
            }

            // The test covers the whole entry, referer included, so ".ts" anywhere in it selects
            // direct play.
            if ((listVal.contains(".m3u8") || listVal.contains(".ts"))) {
                resolvedUrl = streamUrl;
                playDirectStream();
            } else {
                // Markers are peeled from the end in the order ret:, pro:, exe:, myCookie:,
                // keeping only the text right after each. They must therefore appear in the string
                // as myCookie:, exe:, pro:, ret:. Otherwise, for example, "Uret:Rexe:E" leaves
                // "exe:E" inside replyRule.
                if (streamUrl.contains("web:")) {
                    streamUrl = streamUrl.replace("web:", "");
                    String pathRule = "", replyRule = "", executeRule = "", myCookieRule = "";
                    if (streamUrl.contains("ret:")) {
                        String[] streamArray = streamUrl.split("ret:");
                        replyRule = streamArray[1];
                        streamUrl = streamArray[0];
                    }
                    if (streamUrl.contains("pro:")) {
                        String[] streamArray = streamUrl.split("pro:");
                        pathRule = streamArray[1];
                        streamUrl = streamArray[0];
                    }
                    if (streamUrl.contains("exe:")) {
                        String[] streamArray = streamUrl.split("exe:");
                        executeRule = streamArray[1];
                        streamUrl = streamArray[0];
                    }
                    if (streamUrl.contains("myCookie:")) {
                        String[] streamArray = streamUrl.split("myCookie:");
                        myCookieRule = streamArray[1];
                        streamUrl = streamArray[0];
                    }
                    loadWebStream(streamUrl, executeRule, pathRule, replyRule, myCookieRule);
                } else {
                    // Anything that is neither a direct stream nor "web:" is resolved by
                    // StreamFetchTask using primaryRules.
                    new StreamFetchTask(this, streamUrl, primaryRules).execute();
                }
            }
        } catch (Exception ex) {
            // A bad entry or source shows the retry layout, as an unresolved URL does.
            progressBar.setVisibility(View.GONE);
            logoView.setVisibility(View.GONE);
            retryLayout.setVisibility(View.VISIBLE);
        }
    }

    // Each rule after the first splits the text by a separator, picks parts by index
    // (or "len-N" from the end), applies character replacements and joins them.
    public static String applyRules(VideoStream vs, String text, String[] listArray) {
        // Rule 0 is skipped. Each later rule is "sep" followed by "arr=index#replacements" parts,
        // with sep treated as a regex. Example: text "a/b/c" with rule "/arr=1arr=len-1" picks
        // parts 1 and 2, giving "bc".
        for (int i = 1; i < listArray.length; i++) {
            StringBuilder textNew = new StringBuilder();
            String[] streamArray = listArray[i].split("arr=");
            String[] streamArray2 = text.split(streamArray[0]);

            for (int k = 1; k < streamArray.length; k++) {
                String[] streamArray3 = streamArray[k].split("#");
                String pathString = streamArray3[0];
                int path = 0;

                // "len-N" counts from the number of parts. Any other form containing '-' leaves
                // the index at 0.
                if (pathString.contains("-")) {
                    String[] streamArray6 = pathString.split("-");
                    if (streamArray6[0].equals("len") && streamArray6.length > 1) {
                        path = streamArray2.length - Integer.parseInt(streamArray6[1]);
                    }
                } else {
                    path = Integer.parseInt(pathString);
                }

                String target = streamArray2[path];
                if (streamArray3.length > 1) {
                    String[] streamArray4 = streamArray3[1].split(";");
                    for (int j = 0; j < streamArray4.length; j++) {
                        String[] streamArray5 = streamArray4[j].split(">");
                        String netName = streamArray5[0];
                        String mySplit = ">";
                        // The codes cm, sc, gr and ht stand for ',', ';', '>' and '#', which
                        // cannot appear literally because they delimit the rule syntax. "X>Y"
                        // replaces X with Y, and a missing Y deletes X.
                        if (netName.equals("cm")) {
                            mySplit = ",";
                        } else if (netName.equals("sc")) {
                            mySplit = ";";
                        } else if (netName.equals("gr")) {
                            mySplit = ">";
                        } else if (netName.equals("ht")) {
                            mySplit = "#";
                        } else {
                            mySplit = netName;
                        }
                        String replace = streamArray5.length > 1 ? streamArray5[1] : "";
                        target = target.replace(mySplit, replace);
                    }
                }
                textNew.append(target);
            }
            text = textNew.toString();
        }

        return text;
    }

    public final void loadWebStream(String streamUrl, String executeRule, String pathRule, String replyRule, String myCookieRule) {
        try {
            webStarted = true;
            // If the connectivity check itself throws, the network is treated as connected.
            boolean networkConnection = true;
            try {
                ConnectivityManager mgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = mgr.getActiveNetworkInfo();
                if (activeNetwork == null || !activeNetwork.isConnected()) {
                    Toast.makeText(getApplicationContext(), R.string.no_connection, Toast.LENGTH_SHORT).show();
                    networkConnection = false;
                }
            } catch (Exception ex) {
            }

            if (networkConnection) {
                // The WebView is created here without being added to any layout;
                // StreamWebViewClient receives the reply, execute and path rules.
                WebView myWebView = new WebView(this);
                myWebView.getSettings().setJavaScriptEnabled(true);
                myWebView.getSettings().setLoadWithOverviewMode(true);
                myWebView.getSettings().setUseWideViewPort(true);
                myWebView.getSettings().setLoadsImagesAutomatically(false);
                myWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                myWebView.getSettings().setBlockNetworkImage(true);
                myWebView.getSettings().setDomStorageEnabled(true);
                myWebView.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:109.0) Gecko/20100101 Firefox/116.0");
                myWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);

                // Written as "site=>c1;c2". Each cookie is set for the site before loadUrl, so the
                // first request can carry them.
                if (!myCookieRule.equals("")) {
                    String[] myCookies = myCookieRule.split("=>");
                    String websiteAddress = myCookies[0];
                    String cookieString = myCookies[1];
                    String[] cookieStringArray = cookieString.split(";");
                    for (int i = 0; i < cookieStringArray.length; i++) {
                        CookieManager.getInstance().setCookie(websiteAddress, cookieStringArray[i]);
                    }
                }

                myWebView.setWebViewClient(new StreamWebViewClient(1, this, replyRule, executeRule, pathRule));
                myWebView.loadUrl(streamUrl);
            } else {
                // Same failure state as a failed direct stream: retry panel shown, resolvedUrl
                // cleared.
                resolvedUrl = "";
                progressBar.setVisibility(View.GONE);
                logoView.setVisibility(View.GONE);
                retryLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Rules are ';'-separated. A rule is one substring, or two joined by '&' that must both occur;
     * parts after the second '&' are ignored. Example: with "live&m3u8;chunk", any URL containing
     * "chunk" matches. Empty rules split to one empty string, which every URL contains.
     */
    public static boolean matchesAnyRule(VideoStream vs, String url, String rules) {
        String[] rulesArray = rules.split(";");
        boolean matched = false;
        for (int i = 0; i < rulesArray.length; i++) {
            String[] ruleItemArray = rulesArray[i].split("&");
            if (ruleItemArray.length > 1) {
                if (url.contains(ruleItemArray[0]) && url.contains(ruleItemArray[1])) {
                    matched = true;
                    break;
                }
            } else {
                if (ruleItemArray.length == 1) {
                    if (url.contains(ruleItemArray[0])) {
                        matched = true;
                        break;
                    }
                }
            }
        }

        return matched;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Acts on the shared static player, which a later initPlayer call replaces.
        player.f(false);
        player.i0();
        player.o0();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // onPause passes false to player.f, and onResume passes true.
        player.f(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        player.f(true);
        playerView.setKeepScreenOn(true);
        playerActive = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        player.f(false);
        // Clears the static flag that onResume sets again along with keeping the screen on.
        playerActive = false;
    }
}
