/*
 * Listener that serves several owners, chosen by the type given at construction. Typing in an FM
 * (15) or TV (20) search box rebuilds that grid's adapter from the full channel list, keeping the
 * names that contain the text. Any other type ignores typing. Task completion is handled for
 * SignInActivity's sign-in: on success it stores tvDev 0 and moves on; on failure it shows the
 * activity's fail popup.
 */
package search;

import android.content.SharedPreferences;
import android.widget.GridView;

import androidx.appcompat.widget.SearchView;

import app.ui.ChannelListAdapter;
import app.ui.TvChannel;

import com.alberen.ethiopiantv.FmFragment;
import com.alberen.ethiopiantv.SignInActivity;
import com.alberen.ethiopiantv.TvFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

/**
 * One listener for several owners, chosen by type: 15 FM channel search, 19 the phone sign-in's
 * completion, 20 TV channel search.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener, OnCompleteListener {

    public final int type;
    public final Object owner;

    public SearchQueryListener(FmFragment fmFragment, int type) {
        this.type = type;
        owner = fmFragment;
    }

    public SearchQueryListener(TvFragment tvFragment, int type) {
        this.type = type;
        owner = tvFragment;
    }

    public SearchQueryListener(SignInActivity signInActivity, int type) {
        this.type = type;
        owner = signInActivity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to SearchView's default handling; filtering already
        // happened while typing.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        switch (type) {
            case 15:
            case 20:
                filterChannels(query);
                return true;
            default:
                // Other types return false so SearchView treats the change as unhandled.
                return false;
        }
    }

    /**
     * Types 15 (FM) and 20 (TV): the grid shows the channels whose name holds the text, ignoring
     * case; "" shows them all again. A grid the ad policy left empty stays empty.
     */
    private void filterChannels(String query) {
        try {
            FmFragment fm = type == 15 ? (FmFragment) owner : null;
            // Any type other than 15 is cast as the TV fragment, so a wrong owner throws and the
            // catch below drops the keystroke.
            TvFragment tv = type == 15 ? null : (TvFragment) owner;
            GridView grid = fm != null ? fm.channelGrid : tv.channelGrid;
            // A grid that was never given an adapter is left alone rather than filled by the
            // search.
            if (grid.getAdapter() == null) {
                return;
            }
            ArrayList shown = new ArrayList();
            // The filter always starts from the full list, not the grid's current contents, so
            // deleting letters widens the result again.
            for (Object channel : fm != null ? fm.channels : tv.channels) {
                // Both sides are lower-cased with the default locale. "" is contained in every
                // name, so an empty query shows all channels.
                if (((TvChannel) channel).name.toLowerCase().contains(query.toLowerCase())) {
                    shown.add(channel);
                }
            }
            // A new adapter is made on every keystroke. Positions in later taps count within this
            // filtered list.
            grid.setAdapter(fm != null ? new ChannelListAdapter(fm, fm.m(), shown) : new ChannelListAdapter(tv, tv.m(), shown));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onComplete(Task task) {
        // Type 19: the anonymous sign-in of SignInActivity ended.
        SignInActivity signInActivity = (SignInActivity) owner;
        if (task.isSuccessful()) {
            signInActivity.countDownTimer.cancel();
            signInActivity.countDownTimer = null;
            signInActivity.progressDialog.dismiss();
            SharedPreferences.Editor editor = signInActivity.preferences.edit();
            // This path stores tvDev 0, where TvSignInActivity's path stores 1.
            editor.putInt("tvDev", 0);
            editor.apply();
            signInActivity.goToMain();
        } else {
            // Cancels the countdown and ends the spinner too.
            signInActivity.showFailPopup();
        }
    }
}
