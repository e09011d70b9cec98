package app.ui;

import android.view.View;

// Each exoplayer stream dialog has two buttons, cancel and ok, so this class is used to handle clicks on those buttons
public final class DialogButtonListener implements View.OnClickListener {

    // The instance of TrackSelectionDialog on which the button is added
    public final TrackSelectionDialog owner;
    // This shows which of the two buttons is clicked
    public final int type;

    public DialogButtonListener(TrackSelectionDialog _owner, int _type) {
        type = _type;
        owner = _owner;
    }

    @Override
    public final void onClick(View v) {
        // If cancel is clicked, dismiss the window without saving changes
        if (type == 0) {
            // Cancel closes the dialog without calling positiveListener.
            owner.V(false, false);
            return;
        }
        // If ok is clicked, first implement the changes, then dismiss the dialog
        owner.positiveListener.onClick(owner.y0, -1);
        // Dismissed only after positiveListener has run with -1, which is the value of
        // DialogInterface.BUTTON_POSITIVE.
        owner.V(false, false);
    }
}
