// Stand-in for UMP's ConsentForm: a dialog that records consent (status 3) when the user agrees, then tells the dismiss listener.
package r8;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.internal.consent_sdk.zzk;

public final class c_2 {
    private final zzk information;

    public c_2(zzk information) {
        this.information = information;
    }

    public void show(Activity activity, b_2 dismissListener) {
        new AlertDialog.Builder(activity)
                .setMessage("This app and its ad partners ask for your consent to use your data for ads.")
                .setCancelable(false)
                .setPositiveButton("Consent", (dialog, which) -> information.status = 3)
                .setOnDismissListener(dialog -> dismissListener.a())
                .show();
    }
}
