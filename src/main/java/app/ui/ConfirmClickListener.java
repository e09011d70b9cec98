/*
 * Button listener for a dialog: any click hands the stored parameters, the owning
 * TrackSelectionDialog and the callback to TrackSelectionDialog.updateTrackSelections.
 */
package app.ui;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final n0.c_2 callback;
    public final y5.y_2 dialog;
    public final TrackSelectionDialog owner;

    public ConfirmClickListener(y5.y_2 _dialog, TrackSelectionDialog _owner, n0.c_2 _callback) {
        dialog = _dialog;
        owner = _owner;
        callback = _callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        // The button index i2 is not read, so every button this listener is attached to triggers
        // the same update.
        TrackSelectionDialog.updateTrackSelections(dialog, owner, callback);
    }
}
