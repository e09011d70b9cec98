/*
 * Listener shared by the TV loader (kind 16) and the chat post reply (kind 0). For kind 16, the
 * live realtime node names two Firestore documents: keys[0] holds the TV data and keys[3] the
 * other data. One RemoteConfigListener per document writes into a shared preferences editor. This
 * listener counts the answers and fills the grid, message and popup once both are in. Any failure
 * clears TvFragment.serverOk, but the screen is still filled. For kind 0, a posted chat message is
 * added to VideoStream's list.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.alberen.ethiopiantv.MainActivity;
import com.alberen.ethiopiantv.TvFragment;
import com.alberen.ethiopiantv.VideoStream;
import com.android.volley.Response;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentSnapshot;

import store.DataQuery;

/**
 * Merged listener; the int picks the case. 16: TvFragment's loader on EthiopianTv-2-2-0/live.
 * 0: reply listener of the chat post. 1: the navigation request built from an intent.
 */
public final class ResultListener implements ValueEventListener, OnCompleteListener, Response.Listener<String> {
    /** The owner: the TvFragment (16, read by RemoteConfigListener), the VideoStream (0), the intent (1). */
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;
    /** Case 16: documents still to be read before the grid is filled. */
    int pending;

    public ResultListener(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /**
     * Reply listener for a chat post (kind 0): first is the user label, second the message text.
     */
    public ResultListener(VideoStream stream, StringBuilder userLabel, String chatText) {
        this(stream, userLabel, chatText, 0);
    }

    /**
     * Kind 1: only the intent is kept.
     */
    public ResultListener(Intent intent) {
        this(intent, null, null, 1);
    }

    /** Case 16: the live node; its "keys" name the tv (keys[0]) and others (keys[3]) documents. */
    @Override
    public void onDataChange(DataSnapshot snapshot) {
        TvFragment tv = (TvFragment) owner;
        try {
            String[] keys = snapshot.child("keys").getValue().toString().split(",");
            SharedPreferences.Editor editor = tv.prefs.edit();
            // The live snapshot itself is run through a RemoteConfigListener first, with the same
            // editor the two document listeners below share.
            new RemoteConfigListener(this, editor, keys, 0).onDataChange(snapshot);
            // The count is set before either request is attached. It matches the two gets below,
            // so the grid is filled only after both have answered.
            pending = 2;
            // Each document's RemoteConfigListener runs before this one, which fills the grid
            // once both have answered.
            ((DataQuery) first).get(keys[0]).addOnCompleteListener(new RemoteConfigListener(this, editor, keys, 0)).addOnCompleteListener(this);
            ((DataQuery) first).get(keys[3]).addOnCompleteListener(new RemoteConfigListener(this, editor, keys, 1)).addOnCompleteListener(this);
        } catch (Exception e) {
            // A missing "keys" child or fewer than four keys ends here, which still fills the
            // screen.
            onCancelled();
        }
    }

    /** Case 16: the live node could not be read; the grid stays empty. */
    @Override
    public void onCancelled() {
        TvFragment.serverOk = false;
        showChannels();
    }

    @Override
    public void onComplete(Task task) {
        // A failed task or an absent document clears serverOk but still counts down, so one bad
        // document never blocks the grid.
        if (!task.isSuccessful() || !((DocumentSnapshot) task.getResult()).exists()) {
            TvFragment.serverOk = false;
        }
        // Example: the first answer takes pending from 2 to 1, and the second takes it to 0 and
        // fills the grid exactly once.
        if (--pending == 0) {
            showChannels();
        }
    }

    private void showChannels() {
        TvFragment tv = (TvFragment) owner;
        tv.parseChannels(tv.channelList);
        // The message bar only exists on MainActivity, so it is skipped when the fragment sits
        // elsewhere.
        if (tv.k() instanceof MainActivity) {
            ((MainActivity) tv.k()).showMessage(tv.messageText);
        }
        // An empty popUp string means there is no popup to show.
        if (!tv.popUp.equals("")) {
            tv.showPopup(tv.popUp, false);
        }
    }

    /** Case 0: the chat server took the message. */
    @Override
    public void onResponse(String response) {
        VideoStream stream = (VideoStream) owner;
        // sourceTag fills the first slot, where fetched messages carry their converted time.
        stream.addChatMessage(stream.sourceTag, first.toString(), (String) second);
        stream.setChatAdapter();
        // The spinner shown for the post is hidden once the server has answered.
        stream.messageProgress.setVisibility(View.GONE);
        stream.pendingTries++;
    }
}
