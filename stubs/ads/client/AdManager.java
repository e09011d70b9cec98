// Stand-in for the Mobile Ads SDK's IAdManager: one ad slot's load, lifecycle and listeners.
package ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.zzaut;
import com.google.android.gms.internal.ads.zzavt;

import dynamic.WrappedObject;
import dynamic.WrappedObjectHandle;

public interface AdManager extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IAdManager";

    /** Starts a load; false when none started. */
    boolean loadAdUnavailable(AdRequest adRequest);

    void loadAd(AdRequest adRequest, AdLoadOptions adLoadOptions);

    void destroy();

    void pause();

    void resume();

    AdListener getAdListener();

    AppEventListener getAppEventListener();

    WrappedObjectHandle getAppPanel();

    VideoControllerSource getVideoController();

    PaidEventSource getPaidEventListener();

    String getAdUnitId();

    AdSize getAdSize();

    void setAdListener(AdListenerBase adListener);

    void setAdSettings(zzaut adSettings);

    void setAdSize(AdSize adSize);

    void setAdOptions(AdOptions adOptions);

    void setAdRequestListener(AdRequestListener adRequestListener);

    void setAppPanel(WrappedObject wrappedObject);

    void setCorrelationHandler(CorrelationHandler correlationHandler);

    void setImmersive(boolean immersive);

    void setManualImpressions(boolean manual);

    void setPaidEventHandler(PaidEventHandler paidEventHandler);

    void setVideoOptions(zzavt videoOptions);

    void setVideoController(VideoController videoController);
}
