/*
 * Click handler for TvFragment's popup button. It opens the popup message's fourth '<#>' part, or
 * the stored appLink when the message has no fourth part, through the fragment's activity start.
 * It then closes the dialog unless the popup was shown as locked.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alberen.ethiopiantv.TvFragment;

/**
 * TvFragment's popup button: opens the message's fourth part, else the stored appLink, and closes
 * the popup unless it is locked.
 */
public final class TvPopupClickListener implements View.OnClickListener {
    private final TvFragment fragment;
    private final String[] parts;
    private final Boolean locked;
    private final AlertDialog dialog;

    public TvPopupClickListener(TvFragment fragment, String[] parts, Boolean locked, AlertDialog dialog) {
        this.fragment = fragment;
        this.parts = parts;
        this.locked = locked;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Example: a message split into three parts has no parts[3], so the stored appLink is
        // used.
        String link = parts.length > 3 ? parts[3] : fragment.prefs.getString("appLink", "");
        try {
            // A link no app can open, or one that fails to parse, is swallowed, so the dismiss
            // below still runs.
            fragment.U(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception ignored) {
        }
        // A locked popup stays on screen after the link opens.
        if (!locked) {
            dialog.dismiss();
        }
    }
}
