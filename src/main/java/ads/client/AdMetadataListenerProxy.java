/*
 * Wraps a remote binder under the IAdMetadataListener descriptor; AdManagerStub creates one when
 * no local object matches.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzatv;

public final class AdMetadataListenerProxy extends zzatv implements AdMetadataListener {
    public AdMetadataListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdMetadataListener");
    }
}
