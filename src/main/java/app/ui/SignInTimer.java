package app.ui;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alberen.ethiopiantv.R;
import com.alberen.ethiopiantv.SignInActivity;
import com.alberen.ethiopiantv.TvSignInActivity;

// a simple timer (of type CountDownTimer) for handling onFinish() and onTick() for both TvSignInActivity and SignInActivity
public final class SignInTimer extends CountDownTimer {

    // AppCompatActivity object used to retrieve the SignInActivity or TvSignInActivity
    public final AppCompatActivity parent;
    // This allows us to know what is the type of the sign in activity
    // 0 for SignInActivity
    // 1 for TvSignInActivity
    public final int type;

    public SignInTimer(
            AppCompatActivity parentActivity,
            int signInActivityType
    ) {
        // The interval equals the full 30 seconds. onTick therefore runs once, right at start, and
        // onFinish follows 30 seconds later unless the timer is cancelled.
        super(30000L, 30000L);
        type = signInActivityType;
        parent = parentActivity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The single tick shows a spinner that cannot be cancelled and starts the d() call. The
        // activity is passed as the owner of its completion listener.
        if (type == 0) {
            // For SignInActivity
            SignInActivity signInActivity = (SignInActivity) parent;
            // Show ProgressDialog
            signInActivity.progressDialog.setMessage("Starting...");
            signInActivity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            signInActivity.progressDialog.show();
            // Set after show(), but it still applies to the dialog that is already showing.
            signInActivity.progressDialog.setCancelable(false);

            signInActivity.firebaseAuth.signInAnonymously().addOnCompleteListener(signInActivity, new search.SearchQueryListener(signInActivity, 19));
        } else {
            // for TvSignInActivity
            TvSignInActivity tvSignInActivity = (TvSignInActivity) parent;
            // Show ProgressDialog (on TV)
            tvSignInActivity.progressDialog.setMessage("Starting...");
            tvSignInActivity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            tvSignInActivity.progressDialog.show();
            tvSignInActivity.progressDialog.setCancelable(false);
            tvSignInActivity.auth.signInAnonymously().addOnCompleteListener(tvSignInActivity, new TvSignInCompleteListener(tvSignInActivity, 17));
        }
    }

    @Override
    public final void onFinish() {
        // Running out of time counts as a failed sign-up. tvDev is stored as 0 for SignInActivity
        // and 1 for TvSignInActivity, a failure toast shows, and the user returns to main.
        if (type == 0) {
            // For SignInActivity
            SignInActivity signInAct = (SignInActivity) parent;
            // Get SharedPreferences editor for saving the changes
            SharedPreferences.Editor editor = signInAct.preferences.edit();
            // Store the tvDev flag
            editor.putInt("tvDev", 0);
            // Save the changes
            editor.apply();
            // Show sign up failed Toast
            Toast.makeText(signInAct.getApplicationContext(), R.string.signUp_fail, Toast.LENGTH_SHORT).show();
            // Go back to main
            signInAct.goToMain();
        } else {
            // For TvSignInActivity
            TvSignInActivity tvSignInActivity = (TvSignInActivity) parent;
            // Get SharedPreferences editor for saving the changes
            SharedPreferences.Editor preferencesEditor = tvSignInActivity.prefs.edit();
            // Store the tvDev flag
            preferencesEditor.putInt("tvDev", 1);
            // Save the changes
            preferencesEditor.apply();
            // Show sign up failed Toast
            Toast.makeText(tvSignInActivity.getApplicationContext(), R.string.signUp_fail, Toast.LENGTH_SHORT).show();
            // Go back to main
            tvSignInActivity.goToMain();
        }
    }
}
