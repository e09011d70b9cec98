/*
 * Clears the stream's pendingFlag when the dialog is dismissed, so PlayerClickListener can open
 * the track dialog again.
 */
package app.ui;

import android.content.DialogInterface;

public final class PlayerDismissListener implements DialogInterface.OnDismissListener {
    final PlayerClickListener playerClick;

    public PlayerDismissListener(PlayerClickListener playerClick) {
        this.playerClick = playerClick;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        playerClick.stream.pendingFlag = false;
    }
}
