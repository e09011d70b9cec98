// Stand-in for the Mobile Ads SDK's IAdManager proxy: each call is a transaction with the codes AdManagerStub answers.
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzatv;
import com.google.android.gms.internal.ads.zzatx;
import com.google.android.gms.internal.ads.zzaut;
import com.google.android.gms.internal.ads.zzavt;

import dynamic.WrappedObject;
import dynamic.WrappedObjectHandle;

public final class AdManagerProxy extends zzatv implements AdManager {
    public AdManagerProxy(IBinder iBinder) {
        super(iBinder, DESCRIPTOR);
    }

    private void call(int code, Parcel data) {
        zzbg(code, data).recycle();
    }

    private void send(int code, IInterface value) {
        Parcel data = zza();
        zzatx.zzf(data, value);
        call(code, data);
    }

    private void send(int code, Parcelable value) {
        Parcel data = zza();
        zzatx.zzd(data, value);
        call(code, data);
    }

    private void send(int code, boolean value) {
        Parcel data = zza();
        data.writeInt(value ? 1 : 0);
        call(code, data);
    }

    private IBinder binder(int code) {
        Parcel reply = zzbg(code, zza());
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder;
    }

    @Override
    public boolean loadAdUnavailable(AdRequest adRequest) {
        Parcel data = zza();
        zzatx.zzd(data, adRequest);
        Parcel reply = zzbg(4, data);
        boolean started = zzatx.zzg(reply);
        reply.recycle();
        return started;
    }

    @Override
    public void loadAd(AdRequest adRequest, AdLoadOptions adLoadOptions) {
        Parcel data = zza();
        zzatx.zzd(data, adRequest);
        zzatx.zzf(data, adLoadOptions);
        call(43, data);
    }

    @Override
    public void destroy() {
        call(2, zza());
    }

    @Override
    public void pause() {
        call(5, zza());
    }

    @Override
    public void resume() {
        call(6, zza());
    }

    @Override
    public AdListener getAdListener() {
        IBinder b = binder(32);
        return b == null ? null : b.queryLocalInterface(AdListener.DESCRIPTOR) instanceof AdListener l ? l : new AdListenerProxy(b);
    }

    @Override
    public AppEventListener getAppEventListener() {
        IBinder b = binder(33);
        return b == null ? null : b.queryLocalInterface("com.google.android.gms.ads.internal.client.IAppEventListener") instanceof AppEventListener l ? l : new AppEventListenerProxy(b);
    }

    @Override
    public WrappedObjectHandle getAppPanel() {
        return WrappedObject.asInterface(binder(1));
    }

    @Override
    public VideoControllerSource getVideoController() {
        IBinder b = binder(26);
        // Here the raw binder is only wrapped, with no local-interface lookup and no proxy; the
        // SDK turns it into an IVideoController through the usual queryLocalInterface-or-proxy
        // step, as getAdListener does above.
        return b == null ? null : () -> b;
    }

    @Override
    public PaidEventSource getPaidEventListener() {
        IBinder b = binder(41);
        return b == null ? null : () -> b;
    }

    @Override
    public String getAdUnitId() {
        Parcel reply = zzbg(31, zza());
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override
    public AdSize getAdSize() {
        Parcel reply = zzbg(12, zza());
        AdSize size = zzatx.zza(reply, AdSize.CREATOR);
        reply.recycle();
        return size;
    }

    @Override
    public void setAdListener(AdListenerBase adListener) {
        send(7, adListener);
    }

    @Override
    public void setAdSettings(zzaut adSettings) {
        send(19, adSettings);
    }

    @Override
    public void setAdSize(AdSize adSize) {
        send(13, adSize);
    }

    @Override
    public void setAdOptions(AdOptions adOptions) {
        send(29, adOptions);
    }

    @Override
    public void setAdRequestListener(AdRequestListener adRequestListener) {
        send(24, adRequestListener);
    }

    @Override
    public void setAppPanel(WrappedObject wrappedObject) {
        send(44, wrappedObject);
    }

    @Override
    public void setCorrelationHandler(CorrelationHandler correlationHandler) {
        send(21, correlationHandler);
    }

    @Override
    public void setImmersive(boolean immersive) {
        send(34, immersive);
    }

    @Override
    public void setManualImpressions(boolean manual) {
        send(22, manual);
    }

    @Override
    public void setPaidEventHandler(PaidEventHandler paidEventHandler) {
        send(42, paidEventHandler);
    }

    @Override
    public void setVideoOptions(zzavt videoOptions) {
        send(40, videoOptions);
    }

    @Override
    public void setVideoController(VideoController videoController) {
        send(39, videoController);
    }
}
