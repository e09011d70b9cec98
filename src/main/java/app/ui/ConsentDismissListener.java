/*
 * Runs once a consent form is dismissed and asks for a new form load, giving it a new
 * ConsentLoadListener for the same activity.
 */
package app.ui;

import com.alberen.ethiopiantv.MainActivity;
import com.google.android.gms.internal.consent_sdk.zzd;

public final class ConsentDismissListener implements r8.b_2 {

    public final ConsentLoadListener parent;

    public ConsentDismissListener(ConsentLoadListener parentListener) {
        parent = parentListener;
    }

    public final void a() {
        ConsentLoadListener parentListener = parent;
        int consentStatus = parentListener.activity.consentInformation.getConsentStatus();
        MainActivity activity = parentListener.activity;
        // Through ConsentLoadListener, the new form is shown only while the consent status is
        // still 2, so this loop ends once that status changes.
        ConsentLoadListener consentLoadListener = new ConsentLoadListener(activity);

        i8.e_2 params = new i8.e_2();

        zzd.zza(activity).zzc().zza(consentLoadListener, params);
    }
}
