// Stand-in for UMP's ConsentInformation: an update takes the status the consent service reports (serverStatus) and answers on the main looper.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class zzk {
    /** What the stand-in consent service reports: 1 not required unless a test sets it (2 required, 3 obtained). */
    public static int serverStatus = 1;

    /** 0 unknown until an update. */
    public int status;

    public void requestConsentInfoUpdate(Activity activity, r8.f_2 params, r8.e_2 success, r8.d_2 failure) {
        // Ignores params and never calls failure; UMP asks its server and can report an update
        // error.
        new Handler(Looper.getMainLooper()).post(() -> {
            status = serverStatus;
            success.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() {
        return status;
    }
}
