package app.ui;

import androidx.fragment.app.Fragment;

import com.alberen.ethiopiantv.FmFragment;
import com.alberen.ethiopiantv.TvFragment;

// This handles and controls ad loading of type FmFragment and TvFragment
public final class AdLoadCallback extends n6.b_2 {

    // This shows the type of fragment, thus what kind of ad was loaded:
    // 0 for FM
    // 1 for TV
    public final int type;
    // The fragment used to set the ads
    public final Fragment fragment;

    /**
     * Type 0 needs an FmFragment and any other value needs a TvFragment; otherwise the casts
     * throw.
     */
    public AdLoadCallback(int _type, Fragment _fragment) {
        super();
        type = _type;
        fragment = _fragment;
    }

    @Override
    public final void b(Object adType) {
        // The loaded ad is stored on the fragment and gets a FragmentAdCallback of the same type.
        bindAd((fullscreen.FullScreenAd) adType);
    }

    // Clear the ad and ask for ads again unless the counter flag is set
    @Override
    public final void a(e6.l_2 loadError) {
        // On load failure the counter goes down by one, while FragmentAdCallback.e raises it. A
        // new request is made only while the stored counter flag is not 1.
        if (type == 0) {
            // Handle FM case
            FmFragment fmFragment = (FmFragment) fragment;
            fmFragment.interstitialAd = null;
            fmFragment.bannerFails = fmFragment.bannerFails - 1;
            if (fmFragment.prefs.getInt(fmFragment.interstitialCounterKey, 0) != 1)
                fmFragment.showAdsIfNeeded();
        } else {
            TvFragment fragment = (TvFragment) this.fragment;
            fragment.interstitialAd = null;
            fragment.iWorSession = fragment.iWorSession - 1;
            if (fragment.prefs.getInt(fragment.iWorCounterKey, 0) != 1)
                fragment.checkAdPolicy();
        }
    }

    // This allows the ad to be bound to the fragment
    public final void bindAd(fullscreen.FullScreenAd ad) {
        if (type == 0) {
            ((FmFragment) fragment).interstitialAd = ad;
            ad.setFullScreenContentCallback(new FragmentAdCallback(this, 0));
        } else {
            ((TvFragment) fragment).interstitialAd = ad;
            ad.setFullScreenContentCallback(new FragmentAdCallback(this, 1));
        }
    }
}
