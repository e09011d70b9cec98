package app.ui;

import android.content.SharedPreferences;

import com.alberen.ethiopiantv.FmFragment;
import com.alberen.ethiopiantv.TvFragment;

// This handles and controls what to do with an ad shown on full screen
public final class FragmentAdCallback extends e6.k_2 {

    // This shows the type of fragment, thus what kind of ad was loaded:
    // 0 for FM
    // 1 for TV
    public final int type;
    // The ad load callback
    public final n6.b_2 callback;

    /**
     * type must match the fragment held by the callback, and the callback must be an
     * AdLoadCallback, or the casts below throw.
     */
    public FragmentAdCallback(n6.b_2 _callback, int _type) {
        type = _type;
        callback = _callback;
    }

    @Override
    public final void a() {
    }

    // Drop the reference to the ad
    @Override
    public final void b() {
        // b() and c() behave the same way. Each drops the fragment's interstitialAd reference.
        if (type == 0) {
            FmFragment fmFragment = (FmFragment) ((AdLoadCallback) callback).fragment;
            fmFragment.interstitialAd = null;
        } else {
            TvFragment fragment = (TvFragment) ((AdLoadCallback) callback).fragment;
            fragment.interstitialAd = null;
        }
    }

    // Drop the reference to the ad
    @Override
    public final void c() {
        if (type == 0) {
            FmFragment fmFragment = (FmFragment) ((AdLoadCallback) callback).fragment;
            fmFragment.interstitialAd = null;
        } else {
            TvFragment fragment = (TvFragment) ((AdLoadCallback) callback).fragment;
            fragment.interstitialAd = null;
        }
    }

    @Override
    public final void d() {
    }

    // Count the ad and store the counter flag
    @Override
    public final void e() {
        // Adds one to the session counter and stores 1 under the counter key. AdLoadCallback.a
        // stops requesting ads once that stored value is 1.
        if (type == 0) {
            FmFragment fmFragment = (FmFragment) ((AdLoadCallback) callback).fragment;
            fmFragment.bannerFails = fmFragment.bannerFails + 1;
            SharedPreferences.Editor editor = fmFragment.prefs.edit();
            editor.putInt(((FmFragment) ((AdLoadCallback) callback).fragment).interstitialCounterKey, 1);
            // Save the change
            editor.apply();
        } else {
            TvFragment fragment = (TvFragment) ((AdLoadCallback) callback).fragment;
            fragment.iWorSession = fragment.iWorSession + 1;
            SharedPreferences.Editor editor = fragment.prefs.edit();
            editor.putInt(((TvFragment) ((AdLoadCallback) callback).fragment).iWorCounterKey, 1);
            editor.apply();
        }
    }
}
