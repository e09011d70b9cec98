package app.ui;

import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.alberen.ethiopiantv.SignInActivity;
import com.alberen.ethiopiantv.TvSignInActivity;

/**
 * Closes the popup and restarts the sign-in countdown of the owning activity.
 */
public final class SignInDismissListener implements View.OnClickListener {

    // AppCompatActivity object used to retrieve the SignInActivity or TvSignInActivity
    public final AppCompatActivity parent;
    // This allows us to know what is the type of the sign in activity
    // 0 for SignInActivity
    // 1 for TvSignInActivity
    public final int type;
    // This is the window which is dismissed when the button of this listener is clicked
    public final PopupWindow window;

    /**
     * parentAct must be a SignInActivity for type 0 and a TvSignInActivity for any other value, or
     * the cast in onClick fails.
     */
    public SignInDismissListener(
            AppCompatActivity parentAct,
            PopupWindow popupWindow,
            int type1
    ) {
        type = type1;
        parent = parentAct;
        window = popupWindow;
    }

    @Override
    public final void onClick(View v) {
        if (type == 0) {
            // For SignInActivity
            SignInActivity signInActivity = (SignInActivity) parent;
            int preSignIndex = SignInActivity.DEFAULT_STATE;
            // The popup is gone before the countdown restarts.
            window.dismiss();
            // Restart the countdown
            signInActivity.startCountdown();
        } else {
            // for TvSignInActivity
            TvSignInActivity tvSignInActivity = (TvSignInActivity) parent;
            int postIndex = TvSignInActivity.defaultCode;
            window.dismiss();
            // Reopen the timer (on TV)
            tvSignInActivity.startSignInTimer();
        }

    }
}
