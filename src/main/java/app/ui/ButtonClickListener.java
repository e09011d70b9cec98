/*
 * Click listener shared by several buttons; the kind passed at construction picks the branch, and
 * owner and arg are cast to what that branch expects. Kind 7 fetches the chat history with a
 * Volley GET and rebuilds VideoStream's chat list from the JSON answer. The other kinds either
 * close a dialog or the drawer, or start an activity.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alberen.ethiopiantv.MainActivity;
import com.alberen.ethiopiantv.SignInActivity;

import com.alberen.ethiopiantv.VideoStream;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Merged click listener; the int picks the case. 2: FmFragment's popup close icon. 3: the drawer's
 * sign-up button. 4: the message bar. 7: VideoStream's chat button.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public ButtonClickListener(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2:
                ((AlertDialog) arg).dismiss();
                break;
            case 3: {
                // Sign-up: the drawer closes and the sign-in gate opens.
                MainActivity activity = (MainActivity) owner;
                ((DrawerLayout) arg).close();
                // The drawer is closed before the sign-in screen starts.
                activity.startActivity(new Intent(activity, SignInActivity.class));
                break;
            }
            case 4: {
                // Message bar "text#link": the link opens in a viewer; a message without one does nothing.
                MainActivity activity = (MainActivity) owner;
                // arg is the message already split on '#'. A message with no link has a
                // one-element array, so parts[1] throws and the catch below ends the tap.
                String[] parts = (String[]) arg;
                try {
                    // A link that no installed app can open also lands in the catch, so a bad link
                    // never crashes the tap.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(parts[1])));
                } catch (Exception ignored) {
                }
                break;
            }
            case 7: {
                // Opens the chat panel and fills it with the messages mUrl answers with:
                // {"items":[{"date":"...THH:mm...","userName":"...","message":"..."},...]}.
                VideoStream stream = (VideoStream) owner;
                // The panel and its spinner are shown before the request goes out, so the spinner
                // covers the wait.
                stream.messageLayout.setVisibility(View.VISIBLE);
                stream.messageProgress.setVisibility(View.VISIBLE);
                // A new request queue is made on every tap. Method 0 is GET.
                Volley.newRequestQueue(stream).add(new StringRequest(0, stream.prefs.getString("mUrl", ""), response -> {
                    try {
                        JSONArray items = new JSONObject(response).getJSONArray("items");
                        // The old list is cleared first, so tapping the button twice does not
                        // duplicate messages.
                        stream.chatMessages.clear();
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject item = items.getJSONObject(i);
                            // Each message goes in as (local time, user, text); ResultListener
                            // adds posted messages through the same call.
                            stream.addChatMessage(VideoStream.toLocalTime(item.getString("date")),
                                    item.getString("userName"), item.getString("message"));
                        }
                        // The adapter is only reset after every item parsed. A malformed reply
                        // skips this and leaves whatever was added before the failure.
                        stream.setChatAdapter();
                    } catch (Exception ignored) {
                    }
                    // This runs after the catch, so a malformed reply still hides the spinner. The
                    // error callback hides it when the request fails.
                    stream.messageProgress.setVisibility(View.GONE);
                }, error -> stream.messageProgress.setVisibility(View.GONE)));
                break;
            }
        }
    }
}
