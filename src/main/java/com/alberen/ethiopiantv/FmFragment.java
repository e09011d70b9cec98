/*
 * Shows a grid of radio channels, plays a chosen one and decides from stored preferences whether
 * the list stays visible. loadChannels registers a Firebase value listener and checks the network,
 * and parseChannels turns a comma-separated channel string into RadioChannel entries, fills the
 * grid and then calls showAdsIfNeeded, which may clear the grid through resetChannels. playChannel
 * either loads a "web:" entry in a WebView built in code with a StreamWebViewClient, or sends a
 * PLAY or STOP intent to FM_Service. The player-bar views are static fields whose state mirrors
 * FM_Service's static playing and paused flags. The bUser, invalidSig and counter preferences
 * written here decide whether later parses show channels.
 */
package com.alberen.ethiopiantv;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import app.ui.ChannelClickListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.a0_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import app.ui.AdLoadCallback;
import app.ui.ChannelListAdapter;
import app.ui.CounterAction;
import app.ui.EmptyCallback;
import app.ui.FavoriteAdapter;
import app.ui.FmControlClickListener;
import app.ui.FmLinkClickListener;
import app.ui.RadioChannel;
import app.ui.StreamWebViewClient;

import adrequest.AdRequestData;

import builders.RequestBuilder;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import fullscreen.FullScreenAd;

import java.util.ArrayList;

import permissions.PermissionRequester;
import permissions.RationaleCheck;

import platform.VersionCheck;

import search.SearchQueryListener;

import store.DataQuery;

public class FmFragment extends Fragment {
    public SharedPreferences prefs;

    public ChannelListAdapter channelAdapter;
    public GridView channelGrid;
    public ArrayList<RadioChannel> channels;
    public ArrayList channelBuffer;
    public static LinearLayout playerLayout;

    public FullScreenAd interstitialAd;
    public static ProgressBar playingProgress;
    public static Button playButton;
    public Button closeButton;
    public static ImageView playingImage;
    public static TextView playingName;
    public ProgressBar loadingBar;
    public static boolean isOnline = true;
    public String notFavoriteList;

    // The SwipeRefreshLayout
    public SwipeRefreshLayout swipeRefresh;
    /**
     * lastPlayedIndex starts at -1, which matches no grid position, so the first native-stream
     * play in playChannel always sends PLAY rather than STOP.
     */
    public int currentIndex, lastPlayedIndex = -1;
    public String lastError = "", pendingStream = "", pendingText = "";
    public AdView bannerAd;
    public String urlTemplates = "", currentUrl, interstitialId, streamUrl = "";
    public SearchView searchView = null;
    public boolean webPlaying = true;
    /**
     * The two fail counts are compared with negated AFLimit values in showAdsIfNeeded; tvDevIndex
     * is read from the tvDev preference when the view is built and controls whether a repeat tap
     * stops playback.
     */
    public int interstitialFails = 0, bannerFails = 0, tvDevIndex = 0;
    /**
     * These preference keys hold the interstitial and banner counters; resetChannels stores -1
     * under one of them, which makes every later counter check on that key fail.
     */
    public final String bannerCounterKey = "fm_bWor", interstitialCounterKey = "fm_iWor";
    public int retryLimit = 3;

    /**
     * Applies extraction rules to a source text. Each rule (from index 1) has the form
     * "separator arr=index#replacements arr=...": the text is split by the separator, the selected
     * pieces (an index or "len-n" counted from the end) get the ";"-separated "from>to" replacements
     * and are joined to form the input of the next rule.
     */
    public static String extractValue(FmFragment fragment, String source, String[] rules) {
        // Worked example: rules {"x", "/arr=len-1#cm>;"} on "a/b/c,d" splits into [a, b, c,d],
        // picks index 3-1=2, removes the comma and returns "cd". Index 0 of rules is never read.
        String result = source;
        for (int ruleIndex = 1; ruleIndex < rules.length; ruleIndex++) {
            StringBuilder builder = new StringBuilder();
            String[] ruleParts = rules[ruleIndex].split("arr=");
            // String.split treats the separator as a regular expression, so characters such as "."
            // or "|" in a rule act as regex operators.
            String[] pieces = result.split(ruleParts[0]);
            for (int partIndex = 1; partIndex < ruleParts.length; partIndex++) {
                String[] indexAndReplacements = ruleParts[partIndex].split("#");
                String indexSpec = indexAndReplacements[0];
                int pieceIndex;
                // "len-n" counts from the end: with four pieces "len-1" picks index 3. Any other
                // text containing "-" resolves to index 0.
                if (indexSpec.contains("-")) {
                    String[] relativeIndex = indexSpec.split("-");
                    pieceIndex = relativeIndex[0].equals("len") && relativeIndex.length > 1
                            ? pieces.length - Integer.parseInt(relativeIndex[1]) : 0;
                } else {
                    pieceIndex = Integer.parseInt(indexSpec);
                }
                // An index outside the pieces throws ArrayIndexOutOfBoundsException, which this
                // method does not catch.
                String piece = pieces[pieceIndex];
                if (indexAndReplacements.length > 1) {
                    String[] replacements = indexAndReplacements[1].split(";");
                    for (int replacementIndex = 0; replacementIndex < replacements.length; replacementIndex++) {
                        String replacement = replacements[replacementIndex];
                        // ">" is the default target, so "gr" keeps it; "ht" maps to "#", and any
                        // other name is replaced literally.
                        String target = ">";
                        String[] pair = replacement.split(">");
                        String targetName = pair[0];
                        // Short names stand for characters that cannot be written in the rule itself
                        if (targetName.equals("cm")) {
                            target = ",";
                        } else if (targetName.equals("sc")) {
                            target = ";";
                        } else if (!targetName.equals("gr")) {
                            target = targetName.equals("ht") ? "#" : targetName;
                        }
                        // A pair with nothing after ">" removes every occurrence of the target
                        // from the piece.
                        piece = piece.replace(target, pair.length > 1 ? pair[1] : "");
                    }
                }
                // Pieces picked by several "arr=" parts are joined with no separator, in rule
                // order.
                builder.append(piece);
            }
            result = builder.toString();
        }
        return result;
    }

    /**
     * Returns true when the text matches one of the ";"-separated rules; a rule is one term
     * or two terms joined by "&" that must all be contained in the text.
     */
    public static boolean matchesAny(FmFragment fragment, String text, String rules) {
        // Example: rules "live&fm;news" match "fm live" through the first rule and "news today"
        // through the second. Only the first two "&" terms of a rule are tested.
        String[] ruleList = rules.split(";");
        boolean matched = false;
        for (int ruleIndex = 0; ruleIndex < ruleList.length; ruleIndex++) {
            String[] terms = ruleList[ruleIndex].split("&");
            if (terms.length > 1 ? text.contains(terms[0]) && text.contains(terms[1])
                    : terms.length == 1 && text.contains(terms[0])) {
                matched = true;
                break;
            }
        }
        return matched;
    }

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container) {
        boolean rationaleShown = false;
        // Builds the layout, loads the channel list, attaches the banner and grid click handling,
        // and restores the player bar from FM_Service's static state.
        final View rootView = inflater.inflate(R.layout.fragment_fm, container, false);
        loadingBar = rootView.findViewById(R.id.progress1);
        // Enable the options menu of this fragment
        if (!U) {
            U = true;
            if (s() && !t()) {
                K.e.invalidateOptionsMenu();
            }
        }

        // "selectedPrefs" also holds tvDev, userB, bUser, invalidSig, ABMessage, AFLimit and
        // appLink, which the methods below read.
        prefs = m().getSharedPreferences("selectedPrefs", Context.MODE_PRIVATE);
        swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // Pulling to refresh fetches the channel list again through the same path as the first
        // load.
        swipeRefresh.setOnRefreshListener(() -> loadChannels());

        RelativeLayout fmFragmentLayout = rootView.findViewById(R.id.fmFragmentLayout);
        notFavoriteList = prefs.getString("notFavoriteFM", "");
        interstitialId = p().getString(R.string.fm_interstitial_id);
        // Both fail counts restart at zero each time the view is built, so showAdsIfNeeded
        // compares only failures seen since then.
        interstitialFails = bannerFails = 0;
        prefs.getString("notPlay", "");
        // Loading starts before channelGrid is assigned below; whatever later fills the grid
        // depends on that assignment having happened by then.
        loadChannels();
        bannerAd = rootView.findViewById(R.id.fmBanner);
        AdRequestData advert = new AdRequestData(new RequestBuilder(12));
        bannerAd.a(advert);
        bannerAd.setAdListener(new CounterAction(this, 1));
        // The stored tvDev value picks this device's entry in the userB list and enables
        // stop-on-repeat-tap when it equals 1.
        tvDevIndex = prefs.getInt("tvDev", 0);
        channelGrid = rootView.findViewById(R.id.fmGrids);
        channelGrid.setOnItemClickListener(new ChannelClickListener(this, 1));

        playerLayout = rootView.findViewById(R.id.fmPlayer);

        playButton = rootView.findViewById(R.id.play);
        playingImage = rootView.findViewById(R.id.playingFmImage);
        playingName = rootView.findViewById(R.id.playingFmName);
        playingName.setText(FM_Service.artworkUrl);
        // Exceptions here are swallowed, so a failure leaves the remaining player-bar views in
        // their layout defaults.
        try {
            playingImage.setImageResource(FM_Service.notificationIcon);
            if (FM_Service.notificationIcon == R.drawable.radio) {
                playingImage.setVisibility(View.GONE);
            } else {
                playingImage.setVisibility(View.VISIBLE);
            }
            closeButton = rootView.findViewById(R.id.close);
            playingProgress = rootView.findViewById(R.id.playing_progress);

            if (FM_Service.playing) {
                playerLayout.setVisibility(View.VISIBLE);
                // While the service is playing, unusedFlag chooses between showing the play button
                // and showing the progress spinner.
                if (FM_Service.unusedFlag) {
                    playButton.setVisibility(View.VISIBLE);
                    playingProgress.setVisibility(View.GONE);
                } else {
                    playButton.setVisibility(View.GONE);
                    playingProgress.setVisibility(View.VISIBLE);
                }
            } else if (FM_Service.paused) {
                playerLayout.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.VISIBLE);
                playingProgress.setVisibility(View.GONE);
                // A paused service shows the bar with the play drawable, so the user can resume.
                playButton.setBackground(k().getDrawable(R.drawable.play));
            } else {
                playerLayout.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }
        playButton.setOnClickListener(new FmControlClickListener(this, 0));
        closeButton.setOnClickListener(new FmControlClickListener(this, 1));

        // Ask for the notification permission on Android 13 and later
        int sdkInt = Build.VERSION.SDK_INT;
        // SDK levels above 32 are Android 13 and later, where POST_NOTIFICATIONS is a runtime
        // permission.
        if (sdkInt > 32) {
            a0_2 host = K;
            if (host != null) {
                // The two TextUtils arguments are different constants, so that test is true, and
                // sdkInt is already above 32; the rationale check therefore runs whenever a host
                // is present.
                if ((VersionCheck.supportsNotificationPermission() || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", "112")) && sdkInt >= 23) {
                    rationaleShown = RationaleCheck.shouldShow(host.e, "android.permission.POST_NOTIFICATIONS");
                }
            }
            // The permission is requested with request code 112 only when no rationale needs
            // showing. Failures of the request are ignored.
            if (!rationaleShown) {
                try {
                    PermissionRequester.request(k(), new String[]{"android.permission.POST_NOTIFICATIONS"}, 112);
                } catch (Exception ignored) {
                }
            }
        }
        return rootView;
    }

    @Override
    public final void G() {
        W = true;
        // A new interstitial is requested only while interstitialAd is still null.
        if (interstitialAd == null) {
            loadInterstitial();
        }
    }

    public final void resetChannels(String counterKey) {
        SharedPreferences.Editor resetEdit = prefs.edit();
        // An empty key skips the counter write; the "s" case in showAdsIfNeeded uses this to hide
        // channels without touching either counter.
        if (!counterKey.equals("")) {
            resetEdit.putInt(counterKey, -1);
        }
        // With bUser true, the next parseChannels leaves the grid without an adapter until the
        // "no" path sets bUser back to false.
        resetEdit.putBoolean("bUser", true);
        resetEdit.apply();
        channelGrid.setAdapter(null);

        String popMsg = prefs.getString("ABMessage", "");
        // The message is shown only when it has at least three "#" parts. darkMode true hides the
        // close icon and makes the dialog non-cancelable.
        if (popMsg.split("#").length > 2) {
            showPopup(popMsg, true);
        }
        loadingBar.setVisibility(View.GONE);
    }

    /**
     * userB is a comma list indexed by tvDev; a missing entry is taken as "", which does nothing.
     * The value "no" skips the counter checks. "a" checks the counters, "s" resets only when no
     * installer is recorded, and "as" combines both. Any other value does nothing.
     */
    public final void showAdsIfNeeded() {
        // Example: userB "no,a,as" with tvDev 1 selects "a"; with tvDev 5 the entry is missing, so
        // nothing happens.
        int tvDev = prefs.getInt("tvDev", 0);
        // Retrieve the stored strings
        String tmpStr = prefs.getString("userB", "");
        String[] userBooleans = tmpStr.split(",");
        String storedValue = tvDev < userBooleans.length ? userBooleans[tvDev] : "";
        // Check if the provided string is not equal to "no"
        if (!storedValue.equals("no")) {
            // Retrieve the counters
            int iCounter = prefs.getInt(interstitialCounterKey, 0);
            int bCounter = prefs.getInt(bannerCounterKey, 0);

            // Both limits default to 5. AFLimit "3,7" sets them to 3 and 7, and fewer than two
            // entries keep both defaults. A bad first number keeps both at 5, because the second
            // parse runs only after the first succeeds.
            int adFailLimitSeconds = 5, adFailLimitSecond = 5;
            String[] adFailLimits = prefs.getString("AFLimit", "").split(",");
            if (adFailLimits.length > 1) {
                try {
                    adFailLimitSeconds = Integer.parseInt(adFailLimits[0]);
                    try {
                        adFailLimitSecond = Integer.parseInt(adFailLimits[1]);
                    } catch (Exception ignored) {
                    }
                } catch (Exception ignored) {
                }
            }

            // Check the conditions based on the stored string
            if (storedValue.equals("a")) {
                if (iCounter != -1) {
                    if (iCounter == 1 || bannerFails >= -adFailLimitSecond) {
                        if (bCounter != -1) {
                            if (bCounter == 1 || interstitialFails >= -adFailLimitSeconds) {
                                return;
                            }
                        }
                        resetChannels(bannerCounterKey);
                        return;
                    }
                }
            } else if (storedValue.equals("s")) {
                // getInstallerPackageName returns null when no installer is recorded for this
                // package, which is the only case that hides channels here.
                String installerPackageName = m().getPackageManager().getInstallerPackageName(m().getApplicationContext().getPackageName());
                if (installerPackageName == null) {
                    resetChannels("");
                }
                return; // Return early to avoid resetting channels again
            } else if (storedValue.equals("as")) {
                // Same counter checks as "a", applied only when no installer is recorded; a
                // recorded installer returns without any change.
                String installerPackageName = m().getPackageManager().getInstallerPackageName(m().getApplicationContext().getPackageName());
                if (installerPackageName == null) {
                    if (iCounter != -1) {
                        if (iCounter == 1 || bannerFails >= -adFailLimitSecond) {
                            if (bCounter != -1) {
                                if (bCounter == 1 || interstitialFails >= -adFailLimitSeconds) {
                                    return;
                                }
                            }
                            resetChannels(bannerCounterKey);
                            return;
                        }
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
            resetChannels(interstitialCounterKey);
        } else if (!isOnline) {
            // Offline "no" users get a dismissable popup built from an empty message, so the
            // layout's default header, body and button text stay.
            showPopup("", false);
        } else {
            SharedPreferences.Editor updateEdit = prefs.edit();
            // Clearing bUser lets the next parseChannels show the grid again.
            updateEdit.putBoolean("bUser", false);
            updateEdit.apply();
        }
    }

    public final void loadInterstitial() {
        MobileAds.a(m(), new EmptyCallback(0));
        AdRequestData advert = new AdRequestData(new RequestBuilder(12));
        // The ad request is built the same way as the banner request in the view setup.
        FullScreenAd.load(m(), interstitialId, advert, new AdLoadCallback(0, this));
    }

    public final boolean checkNetwork() {
        // The result stays true when looking up the connectivity service throws, because the
        // exception is swallowed before isConnected changes.
        boolean isConnected = true;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) m().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            // Offline: both spinners stop and a toast is shown, so callers only need to handle the
            // false result.
            if (activeNetwork == null || !activeNetwork.isConnected()) {
                loadingBar.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(false);
                Toast.makeText(m(), R.string.no_connection, Toast.LENGTH_SHORT).show();
                isConnected = false;
            }
        } catch (Exception ignored) {
        }
        return isConnected;
    }

    public final void sendServiceAction(String action) {
        Intent Intent = new Intent(m(), FM_Service.class);
        // The service receives the selected url under "fmCh"; paused is set before the start so
        // that the static flag is already true when the intent is sent.
        Intent.putExtra("fmCh", currentUrl);
        Intent.setAction(action);
        FM_Service.paused = true;
        k().startService(Intent);
    }


    public final void loadChannels() {

        try {
            DataQuery qu = FirebaseFirestore.b().a().a();
            // addValueEventListener keeps the listener registered and calls it again each time the
            // data at this path changes. The listener is given the Firestore query built above.
            FirebaseDatabase.getInstance().getReference().child("EthiopianTv-2-2-0").child("live").addValueEventListener(new app.ui.FmLoadMenuListener(this, qu, 13));
        } catch (Exception ignored) {
            // A failure to register marks the fragment offline, which later keeps the grid empty
            // in parseChannels and leads to the offline popup in showAdsIfNeeded.
            isOnline = false;
            loadingBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
        }
        // The network check runs even after a successful registration, so an offline device still
        // gets the toast and stopped spinners.
        checkNetwork();
    }

    public final void playChannel(int clickedPosition) {

        String ret = "", pro = "", exe = "", myCookie = "";
        // "web:" entries are resolved into a page and loaded in a WebView; all others go to
        // FM_Service as a native stream.
        if (currentUrl.contains("web:")) {
            String urlWithTemplate;

            playButton.setVisibility(View.GONE);
            playingProgress.setVisibility(View.VISIBLE);

            urlWithTemplate = currentUrl.replace("web:", "");

            String[] channelParts = urlWithTemplate.split("@");
            String[] templates = urlTemplates.split(",");

            String tmplURL = "", usingWebView = "";

            if (channelParts.length > 1) {
                try {
                    tmplURL = templates[Integer.parseInt(channelParts[1])];
                    urlWithTemplate = tmplURL.replace("ch_id", channelParts[0]);
                } catch (Exception ignored) {
                }
            }

            // The pattern escapes the dot, so only the literal text "ww.mf" splits here; the first
            // part is the page address.
            String[] streamData = urlWithTemplate.split("ww\\.mf");
            streamUrl = streamData[0];

            if (streamData.length > 1) {
                usingWebView = streamData[1];
                if (streamData.length > 2) {
                    tmplURL = streamData[2];
                }
            }

            String[] streamSegments = streamUrl.split("#");
            streamUrl = streamSegments[0];

            currentIndex = clickedPosition;

            // Markers are split off in the order ret, pro, exe, myCookie, and each takes
            // everything after it. A marker is therefore found only in text left in front of the
            // markers handled before it.
            if (streamUrl.contains("ret:")) {
                String[] parts = streamUrl.split("ret:");
                streamUrl = parts[0];
                ret = parts[1];
            }

            if (streamUrl.contains("pro:")) {
                String[] parts = streamUrl.split("pro:");
                streamUrl = parts[0];
                pro = parts[1];
            }

            if (streamUrl.contains("exe:")) {
                String[] parts = streamUrl.split("exe:");
                streamUrl = parts[0];
                exe = parts[1];
            }

            if (streamUrl.contains("myCookie:")) {
                String[] parts = streamUrl.split("myCookie:");
                streamUrl = parts[0];
                myCookie = parts[1];
            }

            String pageUrl = streamUrl;
            try {
                WebView webPlayer;
                webPlaying = true;
                if (checkNetwork()) {
                    webPlayer = new WebView(m());
                    webPlayer.getSettings().setJavaScriptEnabled(true);
                    webPlayer.getSettings().setLoadWithOverviewMode(true);
                    webPlayer.getSettings().setUseWideViewPort(true);
                    webPlayer.getSettings().setLoadsImagesAutomatically(false);
                    webPlayer.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                    webPlayer.getSettings().setBlockNetworkImage(true);
                    webPlayer.getSettings().setDomStorageEnabled(true);
                    // The page is requested with a desktop Firefox user agent; images are neither
                    // loaded nor fetched, and file access is off.
                    webPlayer.getSettings().setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:109.0) Gecko/20100101 Firefox/116.0");
                    webPlayer.getSettings().setAllowFileAccess(false);
                    webPlayer.getSettings().setAllowFileAccessFromFileURLs(false);
                    webPlayer.getSettings().setAllowUniversalAccessFromFileURLs(false);

                    // myCookie has the form "url=>c1;c2", and each cookie is set for that url
                    // before the page loads.
                    if (!myCookie.equals("")) {
                        String[] parts = myCookie.split("=>");
                        String url = parts[0];
                        String[] cookies = parts[1].split(";");

                        for (int cookieItem = 0; cookieItem < cookies.length; cookieItem++) {
                            CookieManager.getInstance().setCookie(url, cookies[cookieItem]);
                        }
                    }

                    // The ret, exe and pro values parsed above go to the client; index 0 selects
                    // its mode.
                    webPlayer.setWebViewClient(new StreamWebViewClient(0, this, ret, exe, pro));
                    webPlayer.loadUrl(pageUrl);
                } else {
                    // Offline: the spinner shown at the start is swapped back to the play button
                    // with the play drawable.
                    playingProgress.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                    playButton.setBackground(k().getDrawable(R.drawable.play));
                }
            } catch (Exception ignored) {
            }
        } else {
            // Example: with tvDev 1, tapping the playing entry again stops it. With tvDev 0, each
            // tap sends PLAY.
            if ((clickedPosition == lastPlayedIndex) && FM_Service.playing && tvDevIndex == 1) {
                sendServiceAction("com.alberen.ethiopiantv.action.STOP");
            } else {
                sendServiceAction("com.alberen.ethiopiantv.action.PLAY");
                lastPlayedIndex = clickedPosition;
            }
        }
    }

    public final void showPopup(String adMessage, Boolean darkMode) {
        // The message format is "header#body#button". Parts that are missing keep the layout's
        // default text.
        View adContent = ((LayoutInflater) m().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_layout, null);
        AlertDialog contentCreator = (new AlertDialog.Builder(m())).create();
        AlertController contentManager = contentCreator.controller;
        // The custom view is written straight into the dialog's controller before show, with no
        // layout id and no spacing override.
        contentManager.view = adContent;
        contentManager.viewLayoutResId = 0;
        contentManager.viewSpacingSpecified = false;

        String[] adMessageList = adMessage.split("#");
        Button popUpBtn = (Button) adContent.findViewById(R.id.popUpButton);
        TextView popUpHeader = (TextView) adContent.findViewById(R.id.popUpHeader);
        TextView popUpBody = (TextView) adContent.findViewById(R.id.popUpBody);
        String link = prefs.getString("appLink", "");
        if (!adMessageList[0].equals("")) {
            popUpHeader.setText(adMessageList[0]);
        }
        if (adMessageList.length > 1) {
            popUpBody.setText(adMessageList[1]);
        }
        if (adMessageList.length > 2) {
            String mess = adMessageList[2];
            // A button text of a single space hides the button instead of labelling it.
            if (!mess.equals(" ")) {
                popUpBtn.setText(mess);
            } else {
                popUpBtn.setVisibility(View.GONE);
            }
        }

        // The link button receives the stored appLink, all message parts, the mode and the dialog.
        popUpBtn.setOnClickListener(new FmLinkClickListener(this, link, adMessageList, darkMode, contentCreator));


        ImageView popUpClose = (ImageView) adContent.findViewById(R.id.popUpClose);
        // Only the dismissable mode wires the close icon; the other mode has no close icon and
        // cannot be cancelled.
        if (!darkMode) {
            popUpClose.setOnClickListener(new app.ui.ButtonClickListener(2, this, contentCreator));
        } else {
            popUpClose.setVisibility(View.GONE);
            contentCreator.setCancelable(false);
        }
        contentCreator.show();
    }

    public final void parseChannels(String url) {
        String[] items = url.split(",");
        channels = new ArrayList<>();

        for (String item : items) {
            String e[] = item.split("=");
            if (e.length > 1) {
                String channelDescription = "";
                String channelName = e[0];
                if (channelName.contains("%")) {
                    // The limit of -1 keeps a trailing empty part, so "Name%" gives an empty
                    // description instead of throwing on temp[1].
                    String[] temp = channelName.split("%", -1);
                    channelName = temp[0];
                    channelDescription = temp[1];
                }

                // The favorites page lists the entry as "name (description)".
                String favoriteName = e[0].contains("%") ? channelName + " (" + channelDescription + ")" : channelName;
                // Names longer than 20 characters are shown as "Radio". The favorite name has
                // already been built from the full name, so hiding still matches it.
                if (channelName.toCharArray().length > 20) {
                    channelName = "Radio";
                }

                String channelURL = item.substring(e[0].length() + 1), description = channelDescription;

                // Each icon is picked by the first substring test that matches in the chain below,
                // so the order decides when a name contains several keys. Names with no match get
                // the generic radio icon.
                int channelIcon = R.drawable.radio;
                if (channelName.contains("Sheger")) {
                    channelIcon = R.drawable.sheger;
                } else if (channelName.contains("Bisrat")) {
                    channelIcon = R.drawable.bisrat_fm;
                } else if (channelName.contains("Ethio FM")) {
                    channelIcon = R.drawable.ethio;
                } else if (channelName.contains("Fana")) {
                    channelIcon = R.drawable.fana_fm;
                } else if (channelName.contains("EBC")) {
                    channelIcon = R.drawable.ebc;
                } else if (channelName.contains("Amhara")) {
                    channelIcon = R.drawable.amhara;
                } else if (channelName.contains("Ahadu")) {
                    channelIcon = R.drawable.ahadu;
                } else if (channelName.contains("Awash")) {
                    channelIcon = R.drawable.awash;
                } else if (channelName.contains("Jon")) {
                    channelIcon = R.drawable.jon;
                } else if (channelName.contains("Taem")) {
                    channelIcon = R.drawable.taem;
                } else if (channelName.contains("Jano")) {
                    channelIcon = R.drawable.jano;
                } else if (channelName.contains("Walta")) {
                    channelIcon = R.drawable.walta;
                } else if (channelName.contains("afro")) {
                    channelIcon = R.drawable.afro;
                } else if (channelName.contains("Rahel")) {
                    channelIcon = R.drawable.rahel;
                } else if (channelName.contains("Ethiopikalink")) {
                    channelIcon = R.drawable.ethiopikalink;
                } else if (channelName.contains("96.3") || channelName.contains("Addis")) {
                    channelIcon = R.drawable.addis;
                } else if (channelName.contains("J ")) {
                    channelIcon = R.drawable.j_fm;
                } else if (channelName.contains("OBN")) {
                    channelIcon = R.drawable.obn;
                } else if (channelName.contains("Debub") || channelName.contains("South")) {
                    channelIcon = R.drawable.south;
                } else if (channelName.contains("VOA")) {
                    channelIcon = R.drawable.voa;
                } else if (channelName.contains("Deutsche")) {
                    channelIcon = R.drawable.dw;
                } else if (channelName.contains("Arada")) {
                    channelIcon = R.drawable.arada;
                } else {
                    channelIcon = R.drawable.radio;
                }

                // Only the whole name between commas in the hidden list hides the channel.
                if (!FavoriteAdapter.isSwitchedOff(notFavoriteList, favoriteName)) {
                    channels.add(new RadioChannel(channelName, description, channelURL, channelIcon));
                }
            }
        }

        try {
            // The grid is filled only when online, not flagged by bUser and not flagged by
            // invalidSig; otherwise it is cleared.
            if (isOnline && !prefs.getBoolean("bUser", false) && !prefs.getBoolean("invalidSig", false)) {
                try {
                    int orientation = p().getConfiguration().orientation;
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        channelGrid.setNumColumns(3);
                    }
                } catch (Exception ignored) {
                }

                channelAdapter = new ChannelListAdapter(this, m(), channels);
                channelGrid.setAdapter(channelAdapter);
            } else {
                channelGrid.setAdapter(null);
            }
            // Counter checks run after every parse, so a reset in showAdsIfNeeded clears a grid
            // that was just filled.
            showAdsIfNeeded();
        } catch (Exception ignored) {
            loadingBar.setVisibility(View.GONE);
            swipeRefresh.setRefreshing(false);
        }

        // Both spinners stop on every path, including after the catch above.
        loadingBar.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        SearchManager searchManager = (SearchManager) k().getSystemService(Context.SEARCH_SERVICE);
        if (searchItem != null) {
            // When the menu has no search item, searchView keeps any earlier value, and that view
            // is configured again.
            searchView = (SearchView) searchItem.getActionView();
        }
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(k().getComponentName()));
            // Query text is handled by SearchQueryListener, and the searchable info comes from the
            // host component's configuration.
            searchView.setOnQueryTextListener(new SearchQueryListener(this, 15));
        }
    }

}
