/*
 * Wraps a remote binder under the IOnPaidEventListener descriptor; AdManagerStub creates one when
 * no local object matches.
 */
package ads.client;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzatv;

public final class PaidEventListenerProxy extends zzatv implements PaidEventListener {
    public PaidEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }
}
