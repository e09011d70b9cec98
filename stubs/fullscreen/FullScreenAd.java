// Stand-in for the Mobile Ads InterstitialAd (also named n6.a_2): loads fail (no ad service) unless a test set `fill`; shows in a full-screen dialog.
package fullscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import adrequest.AdRequestData;
import com.google.android.gms.internal.ads.zzbzt;

public final class FullScreenAd {
    /** Set by a test to make the next loads fill; the stand-in ad service has no ads otherwise. */
    public static boolean fill;

    public final String adUnitId;
    private e6.k_2 callback;
    private boolean shown;

    private FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Answers on the main looper: an ad to b, or a no-fill error to a. */
    public static void load(Context context, String adUnitId, AdRequestData request, n6.b_2 loadCallback) {
        boolean filled = fill;
        zzbzt.zza.post(() -> {
            if (filled) {
                loadCallback.b(new FullScreenAd(adUnitId));
            } else {
                loadCallback.a(new e6.l_2(3, "No fill.", e6.l_2.DOMAIN));
            }
        });
    }

    public void setFullScreenContentCallback(e6.k_2 callback) {
        this.callback = callback;
    }

    /** An ad shows once; closing it dismisses it. */
    public void show(Activity activity) {
        if (shown || activity.isFinishing()) {
            if (callback != null) {
                callback.c();
            }
            return;
        }
        shown = true;
        // The ad is a plain dialog that shows only the ad unit id, while the SDK shows the served
        // ad in its own ad activity.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView content = new TextView(activity);
        content.setText(adUnitId);
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.b();
            }
        });
        dialog.show();
        if (callback != null) {
            callback.e();
            callback.d();
        }
    }
}
