/*
 * Serves as an inert IAdManager binder. zzbJ decodes each incoming transaction in the order the
 * caller wrote it and then drops the values. Getters reply with null, int 0 or an empty Bundle.
 * Apart from remembering an ad listener, its only outward effect is loadAdUnavailable, which logs
 * a message and posts a failure task. BannerAdManagerLoader returns an instance of this class from
 * its fallback.
 */
package ads.client;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzatw;
import com.google.android.gms.internal.ads.zzatx;
import com.google.android.gms.internal.ads.zzaut;
import com.google.android.gms.internal.ads.zzavt;
import com.google.android.gms.internal.ads.zzawa;
import com.google.android.gms.internal.ads.zzbco;
import com.google.android.gms.internal.ads.zzbsk;
import com.google.android.gms.internal.ads.zzbsn;
import com.google.android.gms.internal.ads.zzbvi;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcaa;

import dynamic.WrappedObject;
import dynamic.WrappedObjectHandle;

public final class AdManagerStub extends zzatw implements AdManager {

    /**
     * Written by transaction 7 and by setAdListener. Transaction 7 with a null binder stores null
     * here.
     */
    public AdListener listener;

    /**
     * Registers the IAdManager descriptor with the zzatw base. BannerAdManagerLoader looks up the
     * same string through queryLocalInterface.
     */
    public AdManagerStub() {
        super("com.google.android.gms.ads.internal.client.IAdManager");
    }

    /**
     * Transaction 4 routes here. The method logs the outdated-services message through zzcaa.zzg,
     * then posts an AdLoadFailureTask carrying this manager and code 19 via zzbzt.zza rather than
     * invoking it in place. It always returns false.
     */
    @Override
    public final boolean loadAdUnavailable(AdRequest adRequest) {
        zzcaa.zzg("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        zzbzt.zza.post(new AdLoadFailureTask(this, 19));
        return false;
    }

    @Override
    public final void resume() {
    }

    // Incoming calls are read off the parcel and otherwise ignored; getters answer with empty values.
    @Override
    public final boolean zzbJ(int code, Parcel parcel, Parcel parcel2, int flags) {
        // Stays false, so the default branch reports an unknown code.
        boolean handled = false;
        // Stays null unless transaction 7 supplies a binder, so a null binder there clears the
        // stored listener.
        AdListener adListener = null;
        // Each case reads its arguments in the order the caller wrote them, because a Parcel is
        // read sequentially. Each case calls zzatx.zzc only after its last read. Keep both orders
        // when adding or changing codes, or later reads pick up the wrong bytes.
        switch (code) {
            // These codes reply with the no-exception header followed by null, written with
            // zzatx.zzf, the writer also used for wrapped objects.
            case 1:
            case 26:
            case 32:
            case 33:
            case 41:
                parcel2.writeNoException();
                zzatx.zzf(parcel2, null);
                return true;
            // No arguments are read for these codes. They fall to the shared ending, which writes
            // only the header.
            case 2:
            case 5:
            case 6:
            case 9:
            case 10:
            case 11:
                break;
            // Replies with the header, then int 0.
            case 3:
            case 23: {
                parcel2.writeNoException();
                int ignored = zzatx.zza;
                parcel2.writeInt(0);
                return true;
            }
            // The reply int is 0 regardless of the call; loadAdUnavailable returns false in any
            // case. The AdRequest is read before zzatx.zzc.
            case 4: {
                AdRequest adRequest = (AdRequest) zzatx.zza(parcel, AdRequest.CREATOR);
                zzatx.zzc(parcel);
                loadAdUnavailable(adRequest);
                parcel2.writeNoException();
                parcel2.writeInt(0);
                return true;
            }
            // This is the only transaction that keeps what it reads. A binder living in this
            // process yields its local AdListener directly; otherwise the binder is wrapped in
            // AdListenerProxy. For example, a null binder skips both steps, so the listener field
            // becomes null.
            case 7: {
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdListener");
                    adListener = local instanceof AdListener ? (AdListener) local : new AdListenerProxy(binder);
                }
                zzatx.zzc(parcel);
                this.listener = adListener;
                break;
            }
            // Transactions 8, 20, 21, 36, 42 and 45 share this shape. Each reads a binder,
            // resolves it to a local object or builds a wrapper, then drops the result. A null
            // binder skips resolution but still reaches zzatx.zzc.
            case 8: {
                IBinder binder = parcel.readStrongBinder();
                if (binder == null) {
                    zzatx.zzc(parcel);
                    break;
                }
                IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener");
                if (local instanceof AppEventListener) {
                    AppEventListener appEventListener = (AppEventListener) local;
                    zzatx.zzc(parcel);
                    break;
                }
                new AppEventListenerProxy(binder);
                zzatx.zzc(parcel);
                break;
            }
            // Writes the header, then null through zzatx.zze, the writer that case 37 uses for its
            // empty Bundle.
            case 12:
                parcel2.writeNoException();
                zzatx.zze(parcel2, null);
                return true;
            // Parcelable arguments are read through their CREATOR and discarded. This covers
            // AdSize here and AdOptions, AdSettings and VideoController below.
            case 13: {
                AdSize adSize = (AdSize) zzatx.zza(parcel, AdSize.CREATOR);
                zzatx.zzc(parcel);
                break;
            }
            // For transactions 14, 19, 24 and 40, the binder argument passes through the matching
            // zzb or zze helper, and the result is not kept.
            case 14: {
                zzbsk.zzb(parcel.readStrongBinder());
                zzatx.zzc(parcel);
                break;
            }
            // The binder is read first and the string after it, so 15 consumes two values while 25
            // and 38 consume one.
            case 15: {
                zzbsn.zzb(parcel.readStrongBinder());
            }
            // case 15 continues here: its call also carries a string
            case 25:
            case 38: {
                parcel.readString();
                zzatx.zzc(parcel);
                break;
            }
            // Replies with the header and a null string.
            case 18:
            case 31:
            case 35:
                parcel2.writeNoException();
                parcel2.writeString(null);
                return true;
            case 19: {
                zzbco.zzb(parcel.readStrongBinder());
                zzatx.zzc(parcel);
                break;
            }
            case 20: {
                IBinder binder = parcel.readStrongBinder();
                if (binder == null) {
                    zzatx.zzc(parcel);
                    break;
                }
                IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdClickListener");
                if (local instanceof AdClickListener) {
                    AdClickListener adClickListener = (AdClickListener) local;
                    zzatx.zzc(parcel);
                    break;
                }
                new AdClickListenerProxy(binder);
                zzatx.zzc(parcel);
                break;
            }
            case 21: {
                IBinder binder = parcel.readStrongBinder();
                if (binder == null) {
                    zzatx.zzc(parcel);
                    break;
                }
                IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
                if (local instanceof CorrelationIdProvider) {
                    CorrelationIdProvider correlationIdProvider = (CorrelationIdProvider) local;
                    zzatx.zzc(parcel);
                    break;
                }
                new CorrelationIdProvider(binder);
                zzatx.zzc(parcel);
                break;
            }
            // zzatx.zzg is applied to the parcel before zzatx.zzc, and its result is discarded.
            case 22:
            case 34: {
                zzatx.zzg(parcel);
                zzatx.zzc(parcel);
                break;
            }
            case 24: {
                zzbvi.zzb(parcel.readStrongBinder());
                zzatx.zzc(parcel);
                break;
            }
            case 29: {
                AdOptions adOptions = (AdOptions) zzatx.zza(parcel, AdOptions.CREATOR);
                zzatx.zzc(parcel);
                break;
            }
            case 30: {
                AdSettings adSettings = (AdSettings) zzatx.zza(parcel, AdSettings.CREATOR);
                zzatx.zzc(parcel);
                break;
            }
            case 36: {
                IBinder binder = parcel.readStrongBinder();
                if (binder == null) {
                    zzatx.zzc(parcel);
                    break;
                }
                IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdMetadataListener");
                if (local instanceof AdMetadataListener) {
                    AdMetadataListener adMetadataListener = (AdMetadataListener) local;
                    zzatx.zzc(parcel);
                    break;
                }
                new AdMetadataListenerProxy(binder);
                zzatx.zzc(parcel);
                break;
            }
            // Writes a new empty Bundle, not null, unlike case 12.
            case 37: {
                Bundle bundle = new Bundle();
                parcel2.writeNoException();
                zzatx.zze(parcel2, bundle);
                return true;
            }
            case 39: {
                VideoController videoController = (VideoController) zzatx.zza(parcel, VideoController.CREATOR);
                zzatx.zzc(parcel);
                break;
            }
            case 40: {
                zzawa.zze(parcel.readStrongBinder());
                zzatx.zzc(parcel);
                break;
            }
            case 42: {
                IBinder binder = parcel.readStrongBinder();
                if (binder == null) {
                    zzatx.zzc(parcel);
                    break;
                }
                IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnPaidEventListener");
                if (local instanceof PaidEventListener) {
                    PaidEventListener paidEventListener = (PaidEventListener) local;
                    zzatx.zzc(parcel);
                    break;
                }
                new PaidEventListenerProxy(binder);
                zzatx.zzc(parcel);
                break;
            }
            // The AdRequest comes before the callback binder in the parcel, so it must be read
            // first even though neither value is kept. A null binder ends the case early.
            case 43: {
                AdRequest adRequest2 = (AdRequest) zzatx.zza(parcel, AdRequest.CREATOR);
                IBinder binder = parcel.readStrongBinder();
                if (binder == null) {
                    zzatx.zzc(parcel);
                    break;
                }
                IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdLoadCallback");
                if (local instanceof AdLoadCallback) {
                    AdLoadCallback adLoadCallback = (AdLoadCallback) local;
                    zzatx.zzc(parcel);
                    break;
                }
                new AdLoadCallbackProxy(binder);
                zzatx.zzc(parcel);
                break;
            }
            // The binder goes through WrappedObject.asInterface, and the result is dropped.
            case 44: {
                WrappedObject.asInterface(parcel.readStrongBinder());
                zzatx.zzc(parcel);
                break;
            }
            case 45: {
                IBinder binder = parcel.readStrongBinder();
                if (binder == null) {
                    zzatx.zzc(parcel);
                    break;
                }
                IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IFullScreenContentCallback");
                if (local instanceof FullScreenContentCallback) {
                    FullScreenContentCallback fullScreenContentCallback = (FullScreenContentCallback) local;
                    zzatx.zzc(parcel);
                    break;
                }
                new FullScreenContentCallbackProxy(binder);
                zzatx.zzc(parcel);
                break;
            }
            // Unknown codes return false without touching either parcel.
            default:
                return handled;
        }
        // Shared ending for every case that breaks: it writes the header and no reply value.
        parcel2.writeNoException();
        return true;
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final AdListener getAdListener() {
        return null;
    }

    @Override
    public final AppEventListener getAppEventListener() {
        return null;
    }

    @Override
    public final WrappedObjectHandle getAppPanel() {
        return null;
    }

    @Override
    public final VideoControllerSource getVideoController() {
        return null;
    }

    @Override
    public final PaidEventSource getPaidEventListener() {
        return null;
    }

    /**
     * A direct loadAd call does nothing; only transaction 4 reaches loadAdUnavailable.
     */
    @Override
    public final void loadAd(AdRequest adRequest, AdLoadOptions adLoadOptions) {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final String getAdUnitId() {
        return null;
    }

    @Override
    public final AdSize getAdSize() {
        return null;
    }

    /**
     * Stores the listener as given, in the same field that transaction 7 writes.
     */
    @Override
    public final void setAdListener(AdListenerBase adListener) {
        this.listener = adListener;
    }

    @Override
    public final void setAdSettings(zzaut zzautVar) {
    }

    @Override
    public final void setAdSize(AdSize adSize) {
    }

    @Override
    public final void setAdOptions(AdOptions adOptions) {
    }

    @Override
    public final void setAdRequestListener(AdRequestListener adRequestListener) {
    }

    @Override
    public final void setAppPanel(WrappedObject wrappedObject) {
    }

    @Override
    public final void setCorrelationHandler(CorrelationHandler correlationHandler) {
    }

    @Override
    public final void setImmersive(boolean z) {
    }

    @Override
    public final void setManualImpressions(boolean z) {
    }

    @Override
    public final void setPaidEventHandler(PaidEventHandler paidEventHandler) {
    }

    @Override
    public final void setVideoOptions(zzavt zzavtVar) {
    }

    @Override
    public final void setVideoController(VideoController videoController) {
    }
}
