package app.ui;

import android.content.SharedPreferences;

import com.alberen.ethiopiantv.MainActivity;
import com.google.android.gms.internal.consent_sdk.zzd;

/**
 * Loads the consent form once the consent information is updated, and shows it while it is required.
 */
public final class ConsentLoadListener implements r8.e_2, r8.i_2 {

    public final MainActivity activity;

    public ConsentLoadListener(MainActivity act) {
        activity = act;
    }

    /** The consent information is updated: the form is loaded, as ConsentDismissListener does. */
    @Override
    public final void onConsentInfoUpdateSuccess() {
        zzd.zza(activity).zzc().zza(this, new i8.e_2());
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
