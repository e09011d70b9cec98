/*
 * Completion handler for TvSignInActivity's anonymous sign-in. On success it stops the countdown,
 * ends the progress dialog, stores tvDev 1 and moves to the main screen. On failure it hands over
 * to the activity's fail popup.
 */
package app.ui;

import android.content.SharedPreferences;

import com.alberen.ethiopiantv.TvSignInActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion of TvSignInActivity's anonymous sign-in (type 17).
 */
public final class TvSignInCompleteListener implements OnCompleteListener {

    public final int type;
    public final TvSignInActivity activity;

    public TvSignInCompleteListener(TvSignInActivity tvSignInActivity, int type) {
        this.type = type;
        activity = tvSignInActivity;
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            // The timer is stopped and dropped before leaving the screen.
            activity.authTimer.cancel();
            activity.authTimer = null;
            activity.progressDialog.dismiss();
            SharedPreferences.Editor editor = activity.prefs.edit();
            // This path stores tvDev 1. SignInActivity's completion in SearchQueryListener stores
            // 0 for the same key.
            editor.putInt("tvDev", 1);
            editor.apply();
            activity.goToMain();
        } else {
            // Cancels the countdown and ends the spinner too.
            activity.showFailPopup();
        }
    }
}
