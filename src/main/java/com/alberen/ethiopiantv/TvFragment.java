/*
 * Shows live TV channels in a grid, gated by ad and install checks that keep their results in the
 * "selectedPrefs" preferences. A inflates the layout, wires pull-to-refresh, starts loadChannels
 * and loads a banner ad. loadChannels registers a Firebase Realtime Database value listener on the
 * "live" child, and parseChannels turns a comma list of name=url entries into TvChannel items.
 * After each parse, checkAdPolicy may call handleAdFailure, which stores "bUser" and empties the
 * grid, and later parses read that flag and keep the grid empty. The fields A assigns (prefs,
 * loadingBar, refreshLayout, channelGrid) must exist before loadChannels or parseChannels run.
 */
package com.alberen.ethiopiantv;

import android.app.SearchManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import app.ui.ChannelClickListener;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import app.ui.AdLoadCallback;
import app.ui.TvChannel;
import app.ui.ChannelListAdapter;
import app.ui.CounterAction;
import app.ui.EmptyCallback;
import app.ui.FavoriteAdapter;
import app.ui.ResultListener;

import androidx.appcompat.app.AlertDialog;
import app.ui.TvPopupClickListener;

import adrequest.AdRequestData;

import store.DataQuery;

import java.security.MessageDigest;
import java.util.ArrayList;

import fullscreen.FullScreenAd;

import builders.RequestBuilder;

public class TvFragment extends Fragment {

    //This fragment displays list of tv channels

    public ProgressBar loadingBar;
    public GridView channelGrid;
    public ChannelListAdapter channelAdapter;
    /**
     * Rebuilt from scratch by every parseChannels call and handed to a new ChannelListAdapter, so
     * it holds only the latest server list minus the entries the user hid.
     */
    public ArrayList channels;
    public ArrayList pendingItems;

    public SharedPreferences prefs;
    /**
     * Static, so one value is shared by every instance of this fragment. loadChannels sets it true
     * before each request and false when starting the request throws; while it is false,
     * parseChannels empties the grid and checkAdPolicy may show a blank popup.
     */
    public static boolean serverOk = true;
    /**
     * Read once in A from "notFavoriteTV". parseChannels passes it with each favorite name to
     * FavoriteAdapter.isSwitchedOff, so a change to that preference shows only after the view is
     * built again.
     */
    public String hiddenChannels;
    public AdView bannerAd;
    public String interstitialAdUnitId;

    public String channelList = "";
    public String spareText02 = "";
    public String spareText03 = "";
    public String tniNewBB = "";
    public String messageText = "";
    public String appLink = "";
    public String contact = "";
    public String fixError = "";
    public String popUp = "";
    public String spareText10 = "";
    public String adMessage = "";
    /**
     * Comma pair read from "AFLimit" in checkAdPolicy: the first value is the banner limit and the
     * second the interstitial limit.
     */
    public String adLimit = "";
    public String mUrl = "";
    public String bWords = "";

    public FullScreenAd interstitialAd;

    public SwipeRefreshLayout refreshLayout;
    public SearchView searchView = null;

    /**
     * Preference keys for the stored counters. checkAdPolicy reads them, and handleAdFailure
     * writes -1 into the key that tripped, which makes that check trip again on every later pass.
     */
    public final String bWorCounterKey = "tv_bWor";
    public final String iWorCounterKey = "tv_iWor";

    /**
     * Session counters compared with the negated limits in checkAdPolicy. This class only resets
     * and reads them, and a check trips when one falls below minus its limit, e.g. below -5 with
     * the default limit.
     */
    public int bWorSession = 0;
    public int iWorSession = 0;

    public int defaultColumns = 2;

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_tv, container, false);

        //Find the progress bar
        loadingBar = (ProgressBar) view.findViewById(R.id.progress1);
        channelGrid = (GridView) view.findViewById(R.id.tvGrids);

        // Turn on the options menu and refresh it if the fragment is shown
        if(!U) {
            U = true;
            if (s() && !t()) {
                K.e.invalidateOptionsMenu();
            }
        }

        prefs = m().getSharedPreferences("selectedPrefs", Context.MODE_PRIVATE);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeContainer);

        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        refreshLayout.setOnRefreshListener(new androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        // Both session counters restart from zero on each pull-to-refresh, so a
                        // fresh attempt is not judged by failures counted earlier in the session.
                        bWorSession = 0;
                        iWorSession = 0;
                        loadChannels();
                    }
        });

        RelativeLayout mainLayout = (RelativeLayout) view.findViewById(R.id.tvFragmentLayout);

        // Retrieve the channels that the user wants to hide
        hiddenChannels = prefs.getString("notFavoriteTV", "");

        interstitialAdUnitId = p().getString(R.string.tv_interstitial_id);

        // Cleared before the first load so checkAdPolicy starts each new view with fresh session
        // counts.
        bWorSession = 0;
        iWorSession = 0;

        //Load the list of channels
        loadChannels();

        //Find the banner ad view
        bannerAd = (AdView) view.findViewById(R.id.tvBanner);

        AdRequestData adRequest;

        // The interstitial request in loadInterstitial is built the same way.
        RequestBuilder adRequestBuilder = new RequestBuilder(12);

        adRequest = new AdRequestData(adRequestBuilder);
        //Load the banner ad
        bannerAd.a(adRequest);

        bannerAd.setAdListener(new CounterAction(this, 3));

        channelGrid = (GridView) view.findViewById(R.id.tvGrids);

        channelGrid.setOnItemClickListener(new ChannelClickListener(this, 2));

        return view;
    }

    @Override
    public final void G() {
        // Base lifecycle bookkeeping
        W = true;

        if(interstitialAd == null){
            loadInterstitial();
        }
    }

    /**
     * Runs after every channel parse. Any exception here propagates to the try/catch in
     * parseChannels.
     */
    public final void checkAdPolicy(){

        userBList = prefs.getString("userB", "");

        int tvDev = prefs.getInt("tvDev", 0);

        // "userB" is a comma list and "tvDev" picks one entry. An empty "userB" yields a single ""
        // entry, and a missing entry is taken as "". That matches none of the modes below, so
        // nothing happens.
        String[] bList = userBList.split(",");

        String device = tvDev < bList.length ? bList[tvDev] : "";

        // Any value other than "no" runs the ad and install checks below; "no" runs the server and
        // signature checks in the else branch instead.
        if(!device.equals("no")){

            int iWorCount = prefs.getInt(iWorCounterKey, 0);
            int bWorCount = prefs.getInt(bWorCounterKey, 0);

            adLimit = prefs.getString("AFLimit", "");

            String[] aLimit = adLimit.split(",");

            int iWorLimit = 5;
            int bWorLimit = 5;

            // Both limits default to 5 and change only when "AFLimit" has at least two comma
            // parts. A part that fails to parse keeps the default for itself and for the part
            // after it, e.g. "3,7" gives bWorLimit 3 and iWorLimit 7, while "x,7" leaves both at
            // 5.
            if(aLimit.length > 1) {
                try {
                    bWorLimit = Integer.parseInt(aLimit[0]);
                    iWorLimit = Integer.parseInt(aLimit[1]);
                } catch (Exception e) {
                    //Ignore
                }
            }

            // A stored -1 always trips; otherwise, unless the stored count is 1, the session count
            // must fall below the negated limit, e.g. iWorSession -6 against limit 5. The
            // interstitial check goes first and the banner one runs only when it passes, so one
            // call writes -1 to at most one key.
            if (device.equals("a")) {
                if (iWorCount == -1 || (iWorCount != 1 && iWorSession < -iWorLimit)) {
                    handleAdFailure(iWorCounterKey);
                } else {
                    if (bWorCount == -1 || (bWorCount != 1 && bWorSession < -bWorLimit)) {
                        handleAdFailure(bWorCounterKey);
                    }
                }

            } else if (device.equals("s")) {
                // Trips when the package manager reports no installer package for this app.
                if (m().getPackageManager().getInstallerPackageName(m().getApplicationContext().getPackageName()) == null) {
                    handleAdFailure("");
                }
            } else if (device.equals("as")) {
                // Combines both modes: the counter checks run only when no installer package is
                // reported.
                if (m().getPackageManager().getInstallerPackageName(m().getApplicationContext().getPackageName()) == null) {
                    if (iWorCount == -1 || (iWorCount != 1 && iWorSession < -iWorLimit)) {
                        handleAdFailure(iWorCounterKey);
                    } else {
                        if (bWorCount == -1 || (bWorCount != 1 && bWorSession < -bWorLimit)) {
                            handleAdFailure(bWorCounterKey);
                        }
                    }
                }
            }
        }
        else{

            // With the server flag down this shows a popup from an empty message: no header or
            // body text is set, the button keeps its layout text, and the popup is not locked.
            if(!serverOk){
                showPopup("", false);
            }
            else {

                // The signature is verified only while an expected value is set and no earlier
                // pass stored "validSig". Otherwise "bUser" is cleared, so later parses no longer
                // empty the grid for that flag.
                if (!expectedSignature.equals("") && !prefs.getBoolean("validSig", false)) {
                    if (!verifySignature(expectedSignature)) {
                        handleAdFailure("");
                    }
                } else {
                    SharedPreferences.Editor e = prefs.edit();
                    e.putBoolean("bUser", false);
                    e.apply();
                }
            }
        }

    }

    /**
     * Refreshed from "userB" at the start of each checkAdPolicy call.
     */
    public String userBList = "";

    /**
     * Base64 digest that verifySignature compares against; while it is empty, checkAdPolicy skips
     * the signature check.
     */
    public String expectedSignature = "";

    /**
     * Writes -1 to the given counter key (nothing for an empty key), stores "bUser" and detaches
     * the adapter so the grid shows nothing. The "ABMessage" text is shown only when it splits
     * into at least three "#" parts, and that popup is locked, so neither the close icon nor back
     * dismisses it.
     */
    public final void handleAdFailure(String string) {
        SharedPreferences.Editor e = prefs.edit();

        if(!string.equals("")) {
            e.putInt(string, -1);
        }

        e.putBoolean("bUser", true);

        e.apply();

        channelGrid.setAdapter(null);

        adMessage = prefs.getString("ABMessage", "");

        if (adMessage.split("#").length > 2) {
            showPopup(adMessage, true);
        }
    }

    /**
     * Initializes the mobile ads SDK, then requests a full-screen ad for interstitialAdUnitId;
     * that id is set in A, so this must run after A.
     */
    public final void loadInterstitial(){

        MobileAds.a(m(), new EmptyCallback(1));

        RequestBuilder adRequestBuilder = new RequestBuilder(12);
        AdRequestData adRequest = new AdRequestData(adRequestBuilder);
        FullScreenAd.load(m(), interstitialAdUnitId, adRequest, new AdLoadCallback(1, this));
    }

    /**
     * Hashes the first signing certificate with SHA-1 and compares its Base64 form with
     * exSignature. A match is stored as "validSig", so checkAdPolicy skips the check from then on;
     * no signatures, a mismatch or any exception all return false.
     */
    public final Boolean verifySignature(String exSignature){

        try{
            Signature[] signatures = m().getPackageManager().getPackageInfo(m().getPackageName(),
                    PackageManager.GET_SIGNATURES).signatures;

            if(signatures.length > 0) {
                Signature signature = signatures[0];

                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

                // Base64.DEFAULT inserts line breaks, so they are removed to get a single-line
                // string comparable with the stored value.
                String currSignature = Base64.encodeToString(md.digest(), Base64.DEFAULT).replace("\n", "");
                Log.d("d", "curr sign:" + currSignature);
                if (exSignature.equals(currSignature)) {

                    SharedPreferences.Editor e = prefs.edit();
                    e.putBoolean("validSig", true);

                    e.apply();
                    return true;
                } else return false;
            }
        }catch(Exception e){
            //Ignore
        }
        return false;
    }

    /**
     * Shows the spinner, toasts when there is no active connection, then resets serverOk and
     * registers a value listener on the "live" child, passing the Firestore query and the node
     * reference along to ResultListener.
     */
    public final void loadChannels() {
        //Display progress bar
        loadingBar.setVisibility(View.VISIBLE);

        // A failing connectivity lookup is ignored so the database request below is still
        // attempted.
        try {
            ConnectivityManager cm = (ConnectivityManager) m().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cm.getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                loadingBar.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
                Toast.makeText(m(), R.string.no_connection, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            //Ignore
        }
        try{
            serverOk = true;
            DataQuery db = FirebaseFirestore.b().a().a();
            DatabaseReference tvReference = FirebaseDatabase.getInstance().getReference().child("EthiopianTv-2-2-0");
            tvReference.child("live").addValueEventListener(new ResultListener(this, db, tvReference, 16));
        }catch (Exception e){
            // Any exception while starting the request hides the channel grid until the next load
            // via the static flag.
            serverOk = false;
            loadingBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
        }

    }

    /**
     * The message has the form "header#body#button". An empty header keeps the layout text, a
     * missing part keeps its default, and a button text of a single space hides the button; e.g.
     * "Notice#Please update#OK" sets all three. The button action goes to TvPopupClickListener
     * with the split parts.
     */
    public final void showPopup(final String message, final Boolean locked) {

        LayoutInflater li = (LayoutInflater) m().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View promptsView = li.inflate(R.layout.popup_layout, null);

        AlertDialog.Builder aBuilder = new AlertDialog.Builder(m());

        final AlertDialog alertD = aBuilder.create();

        // The custom view is placed on the dialog's controller after create(), with no layout
        // resource and no custom spacing.
        alertD.controller.view = promptsView;
        alertD.controller.viewLayoutResId = 0;
        alertD.controller.viewSpacingSpecified = false;

        // split drops trailing empty parts, so "Title##" yields one part and both the body and the
        // button keep their defaults.
        final String[] split = message.split("#");

        final Button closePopup = (Button) promptsView.findViewById(R.id.popUpButton);

        TextView message1 = (TextView) promptsView.findViewById(R.id.popUpHeader);
        TextView message2 = (TextView) promptsView.findViewById(R.id.popUpBody);

        if(!split[0].equals("")) {
            message1.setText(split[0]);
        }
        if(split.length > 1) {
            message2.setText(split[1]);
        }
        if(split.length > 2) {
            String button = split[2];

            if(!button.equals(" ")) {
                closePopup.setText(button);
            }
            else{
                closePopup.setVisibility(View.GONE);
            }

        }

        closePopup.setOnClickListener(new TvPopupClickListener(this, split, locked, alertD));

        ImageView exitPopup = (ImageView) promptsView.findViewById(R.id.popUpClose);

        // When locked, the close icon is hidden and the dialog cannot be cancelled; otherwise the
        // icon just dismisses it.
        if(!locked) {
            exitPopup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertD.dismiss();
                }
            });
        }
        else{
            exitPopup.setVisibility(View.GONE);
            alertD.setCancelable(false);
        }

        alertD.show();
    }

    //Format list of channels to be displayed

    public final void parseChannels(String channelString) {

        // Each comma entry is name=url. An entry that splits on "=" into fewer than two parts,
        // such as "News" or "News=", is skipped.
        String[] arrayItems = channelString.split(",");

        // Arraylist of channel items
        channels = new ArrayList<>();

        String categoryKey = "cd";

        String categories;

        // Categories the user selected, read from "cd"; an entry that carries a category is kept
        // only when that category text occurs anywhere in this string.
        categories = prefs.getString(categoryKey, "");

        String channelURL;
        String channelName;
        String checkMark;
        int channelIcon;

        for (int i = 0; i < arrayItems.length; i++) {

            String[] split = arrayItems[i].split("=");

            if (split.length > 1) {

                channelName = split[0];
                checkMark = "";

                // A "%" splits the raw name into display name and checkMark, e.g. "News%HD" gives
                // "News" and "HD". The -1 limit keeps the trailing empty part, so split2[1] exists
                // even for "News%".
                if(channelName.contains("%")){
                    String[] split2 = channelName.split("%", -1);
                    channelName = split2[0];
                    checkMark = split2[1];
                }

                // A "<cd>" marker puts a category before the name: "c1<cd>News" gives category
                // "c1" and name "News". A name without it yields one part and always passes the
                // category filter below.
                String[] split1 = channelName.split("<cd>");

                if(split1.length > 1){
                    channelName = split1[1];
                }
                // The favorites page lists the entry as "name (checkMark)".
                String favoriteName = split[0].contains("%") ? channelName + " (" + checkMark + ")" : channelName;

                // favoriteName is built before the 20-character cut below, so hiding matches the
                // full name rather than "TV".
                if(split1.length < 2 || categories.contains(split1[0])){

                    // Replace names longer than 20 characters
                    if(channelName.toCharArray().length > 20){
                        channelName = "TV";
                    }

                    // Taken from the raw entry instead of split[1], so any further "=" in the URL
                    // survives, e.g. "A=u?x=1" gives "u?x=1".
                    channelURL = arrayItems[i].substring(split[0].length() + 1);

                    //Set channel logos
                    if (channelName.contains(" vs ") || channelName.contains(" Sport"))
                    {
                        // The tests run top to bottom and the first match wins, so "Morning Sport:
                        // Live" gets this icon, not the highlight one, and any other name with "-"
                        // or ":" gets the highlight icon before the channel-specific tests.
                        channelIcon = R.drawable.football;
                    } else if (channelName.contains("-") || channelName.contains(":")){
                        channelIcon = R.drawable.highlight;
                    } else if (channelName.contains("SS ")) {
                        channelIcon = R.drawable.ss;
                    } else if (channelName.contains("Athletics") || channelName.contains("\u1229\u132b"))
                    {
                        channelIcon = R.drawable.athletics;
                    } else if (channelName.contains("Fana"))
                    {
                        channelIcon = R.drawable.fana;
                    } else if (channelName.contains("ETV") && (channelName.contains("Ent")
                            || channelName.contains("መዝናኛ")))
                    {
                        // This test must come before the plain "ETV" test, which would otherwise
                        // take these names.
                        channelIcon = R.drawable.etv_ent;
                    } else if (channelName.contains("ETV")) {
                        channelIcon = R.drawable.etvn;
                    } else if (channelName.contains("EBS")) {
                        channelIcon = R.drawable.ebs;
                    } else if (channelName.contains("Amhara")) {
                        channelIcon = R.drawable.amhara;
                    } else if (channelName.contains("ESAT")) {
                        channelIcon = R.drawable.esat;
                    } else if (channelName.contains("Abbay")) {
                        channelIcon = R.drawable.abbay;
                    } else if (channelName.contains("Ahadu")) {
                        channelIcon = R.drawable.ahadu;
                    } else if (channelName.contains("Kana")) {
                        channelIcon = R.drawable.kana;
                    } else if (channelName.contains("Balageru") || channelName.contains("ባላገሩ")) {
                        channelIcon = R.drawable.balageru;
                    } else if (channelName.contains("የኢትዮጵያ ልጆች") || channelName.contains("Lijoch"))
                    {
                        channelIcon = R.drawable.lijoch;
                    } else if (channelName.contains("የልጆች አለም") || channelName.contains("Yelijoch"))
                    {
                        channelIcon = R.drawable.yelejoch_alem;
                    } else if (channelName.contains("Walta")) {
                        channelIcon = R.drawable.walta;
                    } else if (channelName.contains("Asham")) {
                        channelIcon = R.drawable.asham;
                    } else if (channelName.contains("Arts")) {
                        channelIcon = R.drawable.arts;
                    } else if (channelName.contains("OBN")) {
                        channelIcon = R.drawable.obn;
                    } else if (channelName.contains("OBS")) {
                        channelIcon = R.drawable.obs;
                    } else if (channelName.contains("VOA")) {
                        channelIcon = R.drawable.voa;
                    } else if (channelName.contains("Addis")) {
                        channelIcon = R.drawable.addis;
                    } else if (channelName.contains("NBC")) {
                        channelIcon = R.drawable.nbc;
                    } else if (channelName.contains("Debub") || channelName.contains("South")) {
                        channelIcon = R.drawable.south;
                    } else if (channelName.contains("Mereja")) {
                        channelIcon = R.drawable.mereja;
                    } else if (channelName.contains("Wolaita")) {
                        channelIcon = R.drawable.wolaita;
                    } else if (channelName.contains("Sidama")) {
                        channelIcon = R.drawable.sidama;
                    } else if (channelName.contains("Harari")) {
                        channelIcon = R.drawable.harari;
                    } else if (channelName.contains("\u121b\u1285\u1260\u1228 \u1245\u12f1\u1233\u1295") || channelName.contains("EOTC MK")
                            || channelName.contains("Mahiber Kidusan")) {
                        channelIcon = R.drawable.eotcmk;
                    } else if (channelName.contains("\u12a6\u122d\u1276\u12f6\u12ad\u1235 \u1270\u12cb\u1215\u12f6") ||
                            channelName.contains("EOTC") || channelName.contains("Ethiopian Orthodox"))
                    {
                        channelIcon = R.drawable.eotc;
                    } else if (channelName.contains("Prime")) {
                        channelIcon = R.drawable.prime;
                    } else if (channelName.contains("Hagerie")) {
                        channelIcon = R.drawable.hagerie;
                    } else if (channelName.contains("Eritrea")) {
                        channelIcon = R.drawable.eritrea;
                    } else if (channelName.contains("Varzish")) {
                        channelIcon = R.drawable.varzish;
                    } else if (channelName.contains("Football HD")) {
                        channelIcon = R.drawable.football_hd;
                    } else if (channelName.contains("Elshaddai")) {
                        channelIcon = R.drawable.elshaddai;
                    } else if (channelName.contains("Marsil")) {
                        channelIcon = R.drawable.marsil;
                    } else if (channelName.contains("Christ Army")) {
                        channelIcon = R.drawable.christ;
                    } else if (channelName.contains("Wonderful")) {
                        channelIcon = R.drawable.jw;
                    } else if (channelName.contains("Presence")) {
                        channelIcon = R.drawable.presence;
                    } else if (channelName.contains("CM TV")) {
                        channelIcon = R.drawable.cm_tv;
                    } else if (channelName.contains("Kale Awadi")) {
                        channelIcon = R.drawable.kale_awadi;
                    } else if (channelName.contains("Bethel")) {
                        channelIcon = R.drawable.bethel;
                    } else if (channelName.contains("Hope")) {
                        channelIcon = R.drawable.hope;
                    } else if (channelName.contains("GMM")) {
                        channelIcon = R.drawable.gmm;
                    } else if (channelName.contains("Catholic") || channelName.contains("ካቶሊክ")) {
                        channelIcon = R.drawable.catholic;
                    } else if (channelName.contains("Minber")) {
                        channelIcon = R.drawable.minber;
                    } else if (channelName.contains("Africa TV")) {
                        channelIcon = R.drawable.africa_tv;
                    } else if (channelName.contains("Harima") || channelName.contains("\u1210\u122a\u121b")) {
                        channelIcon = R.drawable.harima;
                    } else if (channelName.contains("Nesiha") || channelName.contains("\u1290\u1232\u1213")) {
                        channelIcon = R.drawable.nesiha;
                    } else if (channelName.contains("MBC 2")) {
                        channelIcon = R.drawable.mbc2;
                    } else if (channelName.contains("MBC Action")) {
                        channelIcon = R.drawable.action;
                    } else if (channelName.contains("CNN")) {
                        channelIcon = R.drawable.cnn;
                    } else if (channelName.contains("BBC")) {
                        channelIcon = R.drawable.bbc;
                    } else if (channelName.contains("France 24")) {
                        channelIcon = R.drawable.france24;
                    } else if (channelName.contains("CGTN")) {
                        channelIcon = R.drawable.cgtn;
                    } else if (channelName.contains("Al Jazeera")) {
                        channelIcon = R.drawable.aljazeera;
                    } else if (channelName.contains("Fox News")) {
                        channelIcon = R.drawable.fox_news;
                    } else if (channelName.contains("Nahoo")) {
                        channelIcon = R.drawable.nahoo;
                    } else if (channelName.equals("J TV")) {
                        // An exact match, unlike the substring tests around it.
                        channelIcon = R.drawable.j_tv;
                    } else if (channelName.contains("Abol")) {
                        channelIcon = R.drawable.abol;
                    } else if (channelName.contains("Trace Musika")) {
                        channelIcon = R.drawable.trace_musika;
                    } else if (channelName.contains("Somali")) {
                        channelIcon = R.drawable.srtv;
                    } else if (channelName.contains("Afar")) {
                        channelIcon = R.drawable.afar;
                    } else if (channelName.contains("Ya TV")) {
                        channelIcon = R.drawable.ya_tv;
                    } else if (channelName.contains("BT ")) {
                        channelIcon = R.drawable.bt;
                    } else if (channelName.contains("beIN")) {
                        channelIcon = R.drawable.bs;
                    } else if (channelName.contains("Sky")) {
                        channelIcon = R.drawable.sky;
                    } else if (channelName.contains("MTV")) {
                        channelIcon = R.drawable.mtv;
                    } else if (channelName.contains("National Geo")) {
                        channelIcon = R.drawable.national_geo;
                    } else if (channelName.contains("Netflix")) {
                        channelIcon = R.drawable.netflix;
                    } else if (channelName.contains("Bisrat")) {
                        channelIcon = R.drawable.bisrat;
                    } else if (channelName.contains("Tigrai") || channelName.contains("Tigray")) {
                        channelIcon = R.drawable.tigrai;
                    } else if (channelName.contains("OMN")) {
                        channelIcon = R.drawable.omn;
                    } else if (channelName.contains("Telegram")) {
                        channelIcon = R.drawable.telegram;
                    } else if (channelName.contains("Facebook")) {
                        channelIcon = R.drawable.facebook;
                    } else if (channelName.contains("Youtube")) {
                        channelIcon = R.drawable.youtube;
                    } else {
                        // Names that match none of the tests get the generic icon.
                        channelIcon = R.drawable.tv;
                    }

                    // Skip channels the user chose to hide
                    if (!FavoriteAdapter.isSwitchedOff(hiddenChannels, favoriteName)) {
                        //Add channel item to the arraylist
                        channels.add(new TvChannel(channelName, checkMark, channelURL, channelIcon));
                    }
                }
            }
        }

        //Display the channels
        try{

            // The channels are still parsed and checkAdPolicy still runs, but the grid stays empty
            // while the server flag is down or either stored flag is set.
            if(!serverOk || prefs.getBoolean("bUser", false)
                    || prefs.getBoolean("invalidSig", false)){

                channelGrid.setAdapter(null);

            }
            else{

                try {
                    // Landscape switches to three columns; in portrait the column count from the
                    // layout is left alone.
                    if (p().getConfiguration().orientation
                            == Configuration.ORIENTATION_LANDSCAPE) {
                        channelGrid.setNumColumns(3);
                    }
                } catch (Exception e) {
                    //Ignore
                }

                channelAdapter = new ChannelListAdapter(this, m(),
                        channels);

                // Attach the adapter to the grid
                channelGrid.setAdapter(channelAdapter);
            }

            // Runs after the adapter is attached, so handleAdFailure's setAdapter(null) can clear
            // a grid shown on this same pass.
            checkAdPolicy();

        }catch(Exception e){
            // The spinner and refresh indicator are hidden here and again below, so both paths
            // stop them.
            loadingBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
        }

        //Hide the progress bar
        loadingBar.setVisibility(View.GONE);

        //Hide the refresh bar
        refreshLayout.setRefreshing(false);

    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);

        MenuItem item = menu.findItem(R.id.action_search);

        SearchManager searchManager = (SearchManager) k().getSystemService(Context.SEARCH_SERVICE);

        if(item != null){
            searchView = (SearchView) item.getActionView();
        }

        if(searchView != null){
            searchView.setSearchableInfo(searchManager.getSearchableInfo(k().getComponentName()));

            searchView.setOnQueryTextListener(new search.SearchQueryListener(this, 20));

        }
    }
}
