package app.ui;

import android.content.SharedPreferences;

import com.alberen.ethiopiantv.MainActivity;

/**
 * Reacts only to a consent form that loaded successfully.
 */
public final class ConsentLoadListener implements r8.e_2, r8.i_2 {

    public final MainActivity activity;

    public ConsentLoadListener(MainActivity act) {
        activity = act;
    }

    @Override
    public final void onConsentFormLoadSuccess(r8.c_2 consentForm) {
        SharedPreferences preferences = MainActivity.preferences;
        MainActivity activity = this.activity;
        // The form is shown only while the consent status is 2. When it is dismissed,
        // ConsentDismissListener loads it again.
        if (activity.consentInformation.getConsentStatus() == 2) {
            consentForm.show(activity, new ConsentDismissListener(this));
        }
    }
}
