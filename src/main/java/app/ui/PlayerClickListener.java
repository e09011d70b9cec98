/*
 * Handles the video screen's buttons by mode. Mode 0 retries playback: it reloads the channel when
 * no URL is resolved, and otherwise refetches through StreamFetchTask or plays directly, depending
 * on the notPlayValue rule. Mode 1 sends a chat line labelled with the first five characters of
 * the signed-in user's id, posting it with AddItemRequest unless it contains a blocked word. Mode
 * 2 hides the keyboard and slides the message panel away. Any other mode opens the track selection
 * dialog when the player has a listed track group.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import b4.a3_2;

import com.alberen.ethiopiantv.R;
import com.alberen.ethiopiantv.VideoStream;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.google.common.collect.UnmodifiableListIterator;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.Calendar;

public final class PlayerClickListener implements View.OnClickListener {
    /**
     * Package-visible so that PlayerDismissListener can reach stream.pendingFlag.
     */
    final VideoStream stream;
    private final int mode;

    public PlayerClickListener(VideoStream stream, int mode) {
        this.mode = mode;
        this.stream = stream;
    }

    @Override
    public void onClick(View v) {
        boolean found;
        switch (this.mode) {
            case 0:
                stream.retryLayout.setVisibility(View.GONE);
                stream.progressBar.setVisibility(View.VISIBLE);
                stream.logoView.setVisibility(View.GONE);
                stream.chained = false;
                // With no resolved URL the retry calls loadChannel(0); otherwise the stored URL is
                // checked again.
                if (stream.resolvedUrl.equals("")) {
                    stream.loadChannel(0);
                } else {
                    // The rule matches StreamCheckTask's. "abc#x" matches a URL holding both abc
                    // and x, and "abc#!x" matches one holding abc but lacking x. Without a # part,
                    // match stays false, so direct play follows.
                    String[] exclusions = stream.notPlayValue.split("#");
                    boolean match = false;
                    if (exclusions.length > 1) {
                        match = stream.resolvedUrl.contains(exclusions[1]);
                        if (exclusions[1].contains("!")) {
                            String positiveRule = exclusions[1].replace("!", "");
                            match = !stream.resolvedUrl.contains(positiveRule);
                        }
                    }
                    if (stream.resolvedUrl.contains(exclusions[0]) && match) {
                        // A matching URL is not played as it is; it is fetched again from
                        // streamUrl with primaryRules.
                        new StreamFetchTask(stream, stream.streamUrl, stream.primaryRules).execute();
                    } else {
                        stream.playDirectStream();
                    }
                }
                break;
            case 1:
                InputMethodManager inputMethodManager = (InputMethodManager) stream.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus can be null; the failure to hide the keyboard is then ignored
                // and sending continues.
                try {
                    inputMethodManager.hideSoftInputFromWindow(
                            stream.getCurrentFocus().getWindowToken(), 2);
                } catch (Exception e) {
                }
                String[] parts = stream.messageField.getText().toString().split("\n");
                String chatText = "";
                // Blank lines are dropped and runs of spaces collapse, so " hi  there\n\nok"
                // becomes "hi there\nok". The newline depends only on position, so a final
                // whitespace-only line leaves a trailing newline.
                for (int i = 0; i < parts.length; i++) {
                    if (!parts[i].trim().isEmpty()) {
                        chatText += parts[i].trim().replaceAll(" +", " ");
                        if (i < parts.length - 1) {
                            chatText += "\n";
                        }
                    }
                }
                StringBuilder userLabel = new StringBuilder();
                FirebaseUser activeUser = FirebaseAuth.getInstance().getCurrentUser();
                // Holds a string resource for the toast at the end; 0 means no toast is shown.
                int message = 0;
                if (activeUser != null) {
                    int repeatCount = 0;
                    stream.messageProgress.setVisibility(View.VISIBLE);
                    char[] characters = activeUser.getUid().toCharArray();
                    // Ids shorter than five characters leave the label empty, which stops the send
                    // below.
                    if (characters.length > 4) {
                        for (int j = 0; j < 5; j++) {
                            userLabel.append(characters[j]);
                        }
                    }
                    if (chatText.isEmpty() || userLabel.toString().isEmpty()) {
                        stream.messageProgress.setVisibility(View.GONE);
                    } else if (stream.pendingTries <= 2) {
                        try {
                            // Date.toString puts the time in the fourth token, so a token
                            // "14:05:09" yields a sourceTag of "14:05"; on failure the previous
                            // tag stays.
                            String dateStr = Calendar.getInstance().getTime().toString();
                            String[] tokens = dateStr.split(" ");
                            String[] timeToks = tokens[3].split(":");
                            stream.sourceTag = timeToks[0] + ":" + timeToks[1];
                        } catch (Exception e) {
                        }
                        // The field is cleared whether the message is then posted or kept local.
                        stream.messageField.setText("");
                        String input = userLabel + " " + chatText;
                        // bWords is a comma list. Each non-empty word is matched as a substring of
                        // the label plus the text.
                        String[] blocklist = stream.prefs.getString("bWords", "").split(",");
                        int length = blocklist.length;
                        Boolean flagged = false;
                        // Stops at the first blocked word; an empty bWords splits into one empty
                        // entry, which the isEmpty check skips.
                        while (true) {
                            if (repeatCount < length) {
                                if (!blocklist[repeatCount].isEmpty() && input.contains(blocklist[repeatCount])) {
                                    flagged = true;
                                    break;
                                } else {
                                    repeatCount++;
                                }
                            } else {
                                break;
                            }
                        }
                        if (!flagged) {
                            String stagingUrl = stream.prefs.getString("mUrl", "");
                            // The post goes to the part of mUrl before the first ?. With no ? it
                            // is the whole value, and an empty mUrl gives an empty URL.
                            String[] splitter = stagingUrl.split("\\?");
                            // ResultListener and VideoStreamWrapper mode 0 become the response and
                            // error listeners of the request.
                            AddItemRequest addItemRequest = new AddItemRequest(splitter[0],
                                    new ResultListener(stream, userLabel, chatText),
                                    new VideoStreamWrapper(stream, 0),
                                    userLabel, chatText);
                            addItemRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 0));
                            Volley.newRequestQueue(stream).add(addItemRequest);
                        } else {
                            // A blocked message is only added to the local chat under the current
                            // sourceTag and is never posted.
                            stream.addChatMessage(stream.sourceTag, userLabel.toString().toString(), chatText);
                            stream.setChatAdapter();
                            stream.messageProgress.setVisibility(View.GONE);
                        }
                    } else {
                        stream.messageProgress.setVisibility(View.GONE);
                        message = R.string.max_limit;
                    }
                } else {
                    message = R.string.not_signUp;
                }
                if (message != 0) {
                    Toast.makeText(stream, message, Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                InputMethodManager imm = (InputMethodManager) stream.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                try {
                    imm.hideSoftInputFromWindow(stream.getCurrentFocus().getWindowToken(), 2);
                } catch (Exception e) {
                }
                Animation anim = AnimationUtils.loadAnimation(stream.getApplicationContext(),
                        R.anim.slide_right);
                stream.messageLayout.startAnimation(anim);
                stream.messageLayout.setVisibility(View.GONE);

                break;
            default:
                try {
                    // pendingFlag stays set while the track dialog is open and
                    // PlayerDismissListener clears it, so repeated taps open only one dialog.
                    if (!stream.pendingFlag) {
                        b4.k0_2 player = VideoStream.player;
                        // The dialog opens only when some group from p() has a b.c value that is
                        // in TrackSelectionDialog.TAB_TYPES.
                        UnmodifiableListIterator groups = player.p().a.listIterator(0);
                        found = false;
                        while (groups.hasNext()) {
                            a3_2 trackGroup = (a3_2) groups.next();
                            if (TrackSelectionDialog.TAB_TYPES.contains(trackGroup.b.c)) {
                                found = true;
                                break;
                            }
                        }
                        if (found) {
                            stream.pendingFlag = true;
                            TrackSelectionDialog trackDialog =
                                    app.ui.TrackSelectionDialog.create(VideoStream.player,
                                            new app.ui.PlayerDismissListener(this));
                            trackDialog.Y(stream.getSupportFragmentManager(), null);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // Any exception here ends the click silently.
                    return;
                }
        }
    }
}
