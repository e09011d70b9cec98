/*
 * Hosts the main screen: onCreate applies the saved day or night theme, starts a consent
 * information request, checks once that several string resources have an expected shape, then
 * calls setupNavigation to bind the toolbar, drawer and bottom bar to one navigation controller.
 * The static preferences field is filled in onCreate and opens the same "selectedPrefs" file the
 * other screens use. setupNavigation builds appBarConfiguration, which onSupportNavigateUp reads
 * later when choosing how to handle Up. firstSetup is true from onCreate until the end of
 * setupNavigation, so only that first call can move the start page to FM because the radio is
 * playing.
 */
package com.alberen.ethiopiantv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import app.ui.FmLoadMenuListener;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.internal.consent_sdk.zzd;
import com.google.android.gms.internal.consent_sdk.zzk;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;

import e.c1_2;
import e.l0_2;
import androidx.appcompat.app.AppCompatActivity;
import e.x0_2;

import g1.b0_2;
import g1.c0_2;
import g1.e0_2;
import g1.f0_2;
import g1.h0_2;
import g1.k0_2;
import g1.v_2;

import g3.j_2;

import i8.e_2;

import j1.b_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;

import app.ui.ConsentLoadListener;

import qb.u_2;

import r0.c_2;

import r8.f_2;

import va.a_2;

import yb.k_2;

public class MainActivity extends AppCompatActivity {

    public FirebaseAuth firebaseAuth;
    public TextView messageView;
    /**
     * Built in setupNavigation from the nav_tv and nav_fm ids and the drawer, and read by
     * onSupportNavigateUp, so it must be set before Up is handled.
     */
    public b_2 appBarConfiguration;
    /**
     * Static and reassigned by each onCreate, so other classes can reach the preferences of the
     * most recently created main screen.
     */
    public static SharedPreferences preferences;
    /**
     * Boxed: it stays null if reading the theme flag throws, and unboxing it in setupNavigation
     * then ends the header setup in that method's catch.
     */
    public Boolean isNightMode;
    public ImageView dayModeImage;
    public Button signUpButton;
    public zzk consentInformation;
    public MainActivity self;
    public boolean firstSetup;

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be set before setContentView so the inflated layout uses it; a missing
        // isNightMode key counts as night mode.
        preferences = getSharedPreferences("selectedPrefs", Context.MODE_PRIVATE);
        try {
            if (preferences.getBoolean("isNightMode", true)) {
                setTheme(R.style.customTheme2);
                isNightMode = true;
            }
            else {
                setTheme(R.style.customTheme1);
                isNightMode = false;
            }
        }
        catch (Exception e) {}

        setContentView(R.layout.activity_main);

        firebaseAuth = FirebaseAuth.getInstance();

        /* Request consent information */

        j_2 paramsBuilder = new j_2(4);
        paramsBuilder.b = false;
        f_2 params = new f_2(paramsBuilder);

        // ConsentLoadListener sits in the success-listener position and e_2 in the failure
        // position of requestConsentInfoUpdate, with this activity as host.
        zzk consentInformation = zzd.zza(this).zzb();
        this.consentInformation = consentInformation;
        consentInformation.requestConsentInfoUpdate(this, params, new ConsentLoadListener(this), new e_2());

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // Quit when the text resources don't have the expected shape
        if (!preferences.getBoolean("checkRes", false)) {
            // Runs until it passes once, because checkRes is then saved as true. To pass, app_name
            // must split on spaces into four words of lengths 9, 2, 1 and 2, the first word of
            // menu_tv must equal the second of those and the first word of menu_fm the fourth, and
            // tut_1 must begin with three four-letter words.
            String[] appNameWords = getString(R.string.app_name).split(" ");
            String[] tvWords = getString(R.string.menu_tv).split(" ");
            String[] fmWords = getString(R.string.menu_fm).split(" ");
            String[] tutorialWords = getString(R.string.tut_1).split(" ");
            SharedPreferences.Editor editor = preferences.edit();
            if (appNameWords.length == 4 && appNameWords[0].length() == 9 && appNameWords[1].length() == 2
                    && appNameWords[2].length() == 1 && appNameWords[3].length() == 2
                    && tvWords[0].equals(appNameWords[1]) && fmWords[0].equals(appNameWords[3])
                    && tutorialWords[0].length() == 4 && tutorialWords[1].length() == 4
                    && tutorialWords[2].length() == 4) {
                editor.putBoolean("checkRes", true);
                editor.apply();
            } else {
                // finish alone would only close this screen; System.exit(0) ends the process so
                // nothing after it runs.
                finish();
                System.exit(0);
            }
        }

        messageView = findViewById(R.id.messageInfo);

        self = this;

        firstSetup = true;
        setupNavigation(0);
    }

    /**
     * msg holds '#'-separated parts: the first becomes the banner text and the whole split array
     * goes to the click listener, so "Note#extra" shows "Note" and passes both parts. An empty msg
     * clears and hides the banner; a null one throws at split, and the catch leaves the banner as
     * it was.
     */
    public final void showMessage(String msg) {
        try {
            String[] messageItems = msg.split("#");

            if (!msg.equals("")) {
                String message = messageItems[0];
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(message);
                messageView.setOnClickListener(new app.ui.ButtonClickListener(4, this, messageItems));
            } else {
                messageView.setText("");
                messageView.setVisibility(View.GONE);
            }
        }
        catch (Exception e){}
    }

    /**
     * Handles Up in three cases. With a drawer in appBarConfiguration and a current destination
     * that passes configuration.a, the drawer view is passed to drawerLayout.p. Otherwise, when
     * navController.i() is 1, it may rebuild a back stack from the graph or from the launch
     * intent's deep-link extras and finish the activity. In the remaining case, with a non-empty
     * navController.g, it calls navController.o on the current id and then navController.c().
     */
    @Override
    public final boolean onSupportNavigateUp() {
        v_2 navController = a_2.z(this);
        b_2 configuration = appBarConfiguration;
        a_2.o(configuration, "configuration");
        c_2 openableLayout = configuration.b;
        f0_2 currentDestination = navController.h();
        boolean handled = false;
        if (openableLayout != null && currentDestination != null && configuration.a(currentDestination)) {
            DrawerLayout drawerLayout = (DrawerLayout) openableLayout;
            View view = drawerLayout.e(8388611);
            if (view != null) {
                drawerLayout.p(view);
                handled = true;
            } else {
                // A configured drawer without a view at that gravity is treated as a layout error,
                // so this throws instead of falling through to super.
                throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.j(8388611));
            }
        } else if (navController.i() == 1) {
            Activity activity = navController.b;
            Bundle activityExtras = null;
            if (activity != null && activity.getIntent() != null) {
                activityExtras = activity.getIntent().getExtras();
            }
            // Without deep-link ids in the launch intent Up climbs the graph; with them the
            // deep-link stack is rebuilt, but only when navController.f is true.
            if ((activityExtras != null ? activityExtras.getIntArray("android-support-nav:controller:deepLinkIds") : null) == null) {
                f0_2 destination = navController.h();
                a_2.k(destination);
                // Climb to the first parent graph that doesn't start at the current destination
                h0_2 parent = destination.b;
                // For example, from destination 5 whose parent (id 7) has B of 5 and whose
                // grandparent has B of 3, the loop moves to 7 and stops with the grandparent as
                // parent.
                while (parent != null && parent.B == destination.x) {
                    destination = parent;
                    parent = destination.b;
                }
                // A null parent means every ancestor's B matched, so handled stays false and super
                // decides.
                if (parent != null) {
                    Bundle bundle = new Bundle();
                    // The launch intent is forwarded only when it carries a data URI, and
                    // arguments from the graph's match of that intent are added only when the
                    // match has a non-null b.
                    if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
                        bundle.putParcelable("android-support-nav:controller:deepLinkIntent", activity.getIntent());
                        h0_2 graph = navController.c;
                        a_2.k(graph);
                        Intent activityIntent = activity.getIntent();
                        a_2.m(activityIntent, "activity!!.intent");
                        e0_2 match = graph.z(new app.ui.ResultListener(activityIntent));
                        if ((match != null ? match.b : null) != null) {
                            bundle.putAll(match.a.q(match.b));
                        }
                    }
                    // The new stack holds only the parent id; the bundle goes both on the builder
                    // and into its intent as deepLinkExtras, then builder.a().q() runs and this
                    // activity finishes.
                    c0_2 builder = new c0_2(navController);
                    int parentId = parent.x;
                    ((List) builder.e).clear();
                    ((List) builder.e).add(new b0_2(parentId, null));
                    if (((h0_2) builder.d) != null) {
                        builder.h();
                    }

                    builder.v = bundle;
                    ((Intent) builder.c).putExtra("android-support-nav:controller:deepLinkExtras", bundle);
                    builder.a().q();
                    if (activity != null) {
                        activity.finish();
                    }

                    handled = true;
                }
            } else if (navController.f) {
                a_2.k(activity);
                Intent intent = activity.getIntent();
                Bundle extras = intent.getExtras();
                a_2.k(extras);
                int[] deepLinkIds = extras.getIntArray("android-support-nav:controller:deepLinkIds");
                a_2.k(deepLinkIds);
                List ids = new ArrayList(deepLinkIds.length);

                for (int id : deepLinkIds) {
                    ids.add(id);
                }

                ArrayList deepLinkArgs = extras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                if (ids.isEmpty()) {
                    throw new NoSuchElementException("List is empty.");
                }

                // ids and deepLinkArgs each lose the element at the index k_2.o gives for them,
                // the id being kept as deepLinkMatch; lists of equal length stay aligned by
                // position for the get(index) below.
                int deepLinkMatch = ((Number) ids.remove(k_2.o(ids))).intValue();
                if (deepLinkArgs != null) {
                    if (deepLinkArgs.isEmpty()) {
                        throw new NoSuchElementException("List is empty.");
                    }

                    deepLinkArgs.remove(k_2.o(deepLinkArgs));
                }

                // With only one id there is nothing to rebuild. handled stays false and super.onSupportNavigateUp()
                // decides.
                if (!ids.isEmpty()) {
                    // A graph id is replaced by the x of the node e_2.G returns for that graph
                    // before it is compared with the current destination; a mismatch leaves
                    // handled false.
                    f0_2 target = v_2.f(navController.j(), deepLinkMatch);
                    if (target instanceof h0_2) {
                        deepLinkMatch = e_2.G((h0_2) target).x;
                    }

                    f0_2 current = navController.h();
                    if (current != null && deepLinkMatch == current.x) {
                        c0_2 builder = new c0_2(navController);
                        Bundle bundle = u_2.d(new dd.c_2("android-support-nav:controller:deepLinkIntent", intent));
                        Bundle deepLinkExtras = extras.getBundle("android-support-nav:controller:deepLinkExtras");
                        if (deepLinkExtras != null) {
                            bundle.putAll(deepLinkExtras);
                        }

                        builder.v = bundle;
                        ((Intent) builder.c).putExtra("android-support-nav:controller:deepLinkExtras", bundle);
                        int index = 0;

                        // Each remaining id is added in order with the args bundle at the same
                        // position, or with null args when the intent carried no args list.
                        for (Object id : ids) {
                            int nextIndex = index + 1;
                            if (index < 0) {
                                k_2.Q();
                                throw null;
                            }

                            int destinationId = ((Number) id).intValue();
                            Bundle destinationArgs = deepLinkArgs != null ? (Bundle) deepLinkArgs.get(index) : null;
                            ((List) builder.e).add(new b0_2(destinationId, destinationArgs));
                            if ((h0_2) builder.d != null) {
                                builder.h();
                            }
                            index = nextIndex;
                        }

                        builder.a().q();
                        activity.finish();
                        handled = true;
                    }
                }
            }
        } else {
            if (!navController.g.isEmpty()) {
                f0_2 current = navController.h();
                a_2.k(current);
                if (navController.o(current.x, true, false) && navController.c()) {
                    handled = true;
                }
            }
        }

        // super.onSupportNavigateUp() runs only when no case above handled Up.
        return handled || super.onSupportNavigateUp();
    }

    /**
     * skipHome 1 forces nav_fm as the graph's start page; other values keep the start as loaded
     * unless the first-setup rule below applies. Steps run in order: toolbar as action bar, drawer
     * header, appBarConfiguration, graph, then the drawer and bottom bar listeners, which use the
     * controller and configuration built before them.
     */
    public final void setupNavigation(int skipHome) {
        /* Topbar menu */
        Toolbar toolbar = findViewById(R.id.toolbar);
        l0_2 delegate = getDelegate();
        if (delegate.z_3 instanceof Activity) {
            delegate.E();
            e.b_2 actionBar = delegate.E;
            // A c1_2 bar means the window decor already supplies an action bar, which is rejected;
            // otherwise the old bar is cleared and, when the toolbar exists, replaced by an x0_2
            // built on it with the activity's title.
            if (actionBar instanceof c1_2) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            } else {
                delegate.F = null;
                if (actionBar != null) {
                    actionBar.r();
                }

                delegate.E = null;
                if (toolbar != null) {
                    Object host = delegate.z_3;
                    x0_2 toolbarActionBar = new x0_2(toolbar, host instanceof Activity ? ((Activity) host).getTitle() : delegate.G, delegate.C);
                    delegate.E = toolbarActionBar;
                    delegate.C.b = toolbarActionBar.c;
                    toolbar.setBackInvokedCallbackEnabled(true);
                } else {
                    delegate.C.b = null;
                }

                delegate.c();
            }
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);

        try {
            // The header is child 0 of navigationView.y.b; if any header view is missing the catch
            // skips the rest of the header, but the navigation setup below still runs.
            View headerLayout = navigationView.y.b.getChildAt(0);

            dayModeImage = headerLayout.findViewById(R.id.dayModeImg);
            LinearLayout linearLayout = headerLayout.findViewById(R.id.nightModeLayout);

            // The icon is the opposite of the current mode: sun at night, moon by day.
            if(isNightMode)
                dayModeImage.setImageResource(R.drawable.sun);
            else
                dayModeImage.setImageResource(R.drawable.moon);

            linearLayout.setOnClickListener(new app.ui.NightModeClickListener(this, 3));

            signUpButton = headerLayout.findViewById(R.id.signUp_button);
            // The sign-up button is shown only when firebaseAuth.getCurrentUser() is null.
            if(firebaseAuth.getCurrentUser() == null) {
                signUpButton.setVisibility(View.VISIBLE);
                signUpButton.setOnClickListener(new app.ui.ButtonClickListener(3, this, drawer));
            }
        }
        catch (Exception e){}

        // Passing each menu ID as a set of Ids becase each menu should be considered as top level destinations
        int[] idList = {R.id.nav_tv, R.id.nav_fm};
        HashSet topLevelDestinations = new HashSet();

        for (int destinationId : idList)
            topLevelDestinations.add(destinationId);

        appBarConfiguration = new b_2(topLevelDestinations, drawer);

        v_2 navController = a_2.z(this);
        // The graph is inflated from mobile_navigation on every call, so a start-page change does
        // not carry over between calls.
        h0_2 graph = ((k0_2)navController.B.getValue()).b(R.navigation.mobile_navigation);
        // Start on the FM page when asked to or while the radio is playing
        if( skipHome == 1 ||
                (firstSetup &&
                    FM_Service.playing &&
                    graph.B != R.id.nav_fm)) {
            // For example, on the first call with the radio playing and a start other than nav_fm,
            // G(nav_fm) runs; a later call with skipHome 0 keeps the resource's start even while
            // the radio plays.
            graph.G(R.id.nav_fm);
        }

        // The graph is handed to the controller only after any start change, so the change is
        // already in place.
        navController.u(graph, null);
        b_2 configuration = appBarConfiguration;
        a_2.o(configuration, "configuration");
        navController.b(new j1.a_2(this, configuration));

        a_2.o(navigationView, "navigationView");
        // NavigationView keeps a single item-selected listener, so the FmLoadMenuListener set
        // below replaces this one; the destination listener added next stays registered.
        navigationView.setNavigationItemSelectedListener(new androidx.fragment.app.f_2(1, navController, navigationView));
        WeakReference l = new WeakReference(navigationView);
        navController.b(new j1.c_2(l, navController, 0));

        navigationView.setNavigationItemSelectedListener(new FmLoadMenuListener(this, drawer, 14));

        BottomNavigationView navGraph = findViewById(R.id.bottom_nav);
        BottomNavigationView navigationBarView = navGraph;
        a_2.o(navigationBarView, "navigationBarView");
        // The bottom bar gets the same pairing: an item listener using navController and a
        // destination listener that holds the bar by WeakReference.
        navigationBarView.setOnItemSelectedListener(new n0.c_2(navController, 2));
        WeakReference ref = new WeakReference(navigationBarView);
        navController.b(new j1.c_2(ref, navController, 1));


        // Cleared last, so later calls see false unless onCreate sets it again.
        firstSetup = false;
    }
}
