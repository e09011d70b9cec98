/*
 * Listener used for two jobs, picked by kind. For kind 13 it loads the FM list: the live realtime
 * node names the fm document, and that document's "fm" string is split into the cached channel
 * text, the service playlist and the URL templates. The channel grid is then built from the cached
 * FNI preference. Any read failure clears FmFragment.isOnline and builds the grid from whatever
 * FNI an earlier load stored. For kind 14 it handles drawer menu items, including building the
 * code-entry dialog by hand.
 */
package app.ui;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alberen.ethiopiantv.ContactActivity;
import com.alberen.ethiopiantv.FM_Service;
import com.alberen.ethiopiantv.FavoriteActivity;
import com.alberen.ethiopiantv.FmFragment;
import com.alberen.ethiopiantv.MainActivity;
import com.alberen.ethiopiantv.R;
import com.alberen.ethiopiantv.ScreenMirrorActivity;
import com.alberen.ethiopiantv.SleepTimeActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentSnapshot;

import store.DataQuery;

/**
 * Merged listener; the int picks the case. 13: FmFragment's loader on EthiopianTv-2-2-0/live.
 * 14: MainActivity's drawer menu handler.
 */
public final class FmLoadMenuListener implements ValueEventListener, OnCompleteListener, NavigationView.OnNavigationItemSelectedListener {
    public final Object owner;
    public final Object arg;
    public final int kind;

    public FmLoadMenuListener(Object owner, Object arg, int kind) {
        this.owner = owner;
        this.arg = arg;
        this.kind = kind;
    }

    /** Case 13: the live node; keys[1] names the fm document. */
    @Override
    public void onDataChange(DataSnapshot snapshot) {
        try {
            // "keys" is a comma list. With "tv,fm,ad,oth", keys[1] is "fm". A missing child, a
            // null value or fewer than two keys throws into the catch.
            String[] keys = snapshot.child("keys").getValue().toString().split(",");
            ((DataQuery) arg).get(keys[1]).addOnCompleteListener(this);
        } catch (Exception e) {
            // Routing the failure here means a bad live node takes the same offline path as a
            // cancelled read.
            onCancelled();
        }
    }

    /** Case 13: the live node could not be read; the grid stays empty. */
    @Override
    public void onCancelled() {
        FmFragment.isOnline = false;
        FmFragment fm = (FmFragment) owner;
        // The grid is built from the FNI value stored by the last successful load. The value is ""
        // when there never was one.
        fm.parseChannels(fm.prefs.getString("FNI", ""));
    }

    /** Case 13: the fm document, "FNI<#>playlist<#>urlTemplates". */
    @Override
    public void onComplete(Task task) {
        FmFragment fm = (FmFragment) owner;
        try {
            String[] parts = ((DocumentSnapshot) task.getResult()).getString("fm").split("<#>");
            // apply() updates the in-memory preferences at once, so the read below already sees
            // the new FNI.
            fm.prefs.edit().putString("FNI", parts[0]).apply();
            FM_Service.playlist = parts[1];
            fm.urlTemplates = parts[2];
        } catch (Exception e) {
            FmFragment.isOnline = false;
        }
        // This runs on success and failure alike, so the grid is always built from the stored FNI.
        fm.parseChannels(fm.prefs.getString("FNI", ""));
    }

    /** Case 14: a drawer item. TV and FM show their page; the others open their screen or the code entry. */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MainActivity activity = (MainActivity) owner;
        int id = item.getItemId();
        if (id == R.id.nav_tv || id == R.id.nav_fm) {
            // TV and FM switch pages inside this activity; the other items start separate screens.
            va.a_2.z(activity).navigateTo(id);
        } else if (id == R.id.nav_favorite) {
            activity.startActivity(new Intent(activity, FavoriteActivity.class));
        } else if (id == R.id.nav_sleep) {
            activity.startActivity(new Intent(activity, SleepTimeActivity.class));
        } else if (id == R.id.nav_mirror) {
            activity.startActivity(new Intent(activity, ScreenMirrorActivity.class));
        } else if (id == R.id.nav_contact) {
            activity.startActivity(new Intent(activity, ContactActivity.class));
        } else if (id == R.id.nav_code) {
            // The code entry: a text box and an OK button that CodeSubmitListener checks.
            AlertDialog dialog = new AlertDialog.Builder(activity).create();
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            EditText input = new EditText(activity);
            input.setHint(R.string.menu_code);
            Button ok = new Button(activity);
            ok.setText(android.R.string.ok);
            ok.setOnClickListener(new CodeSubmitListener(activity, input, dialog));
            layout.addView(input);
            layout.addView(ok);
            dialog.controller.view = layout;
            dialog.show();
        }
        ((DrawerLayout) arg).close();
        return true;
    }
}
