// Stand-in for UMP's consent form loader: loads the form on the main looper.
package com.google.android.gms.internal.consent_sdk;

import android.os.Handler;
import android.os.Looper;

public final class zzbb {
    private final zzk information;

    zzbb(zzk information) {
        this.information = information;
    }

    public void zza(r8.i_2 success, r8.d_2 failure) {
        // Always succeeds and never calls failure in this stub; UMP loads a real form and can
        // report a load error.
        new Handler(Looper.getMainLooper()).post(() -> success.onConsentFormLoadSuccess(new r8.c_2(information)));
    }
}
