// Stand-in for the merged converter class whose `c` turns the H5 ads manager creator binder into its proxy.
package androidx.lifecycle;

import android.os.IBinder;

import com.google.android.gms.internal.ads.zzbjv;
import com.google.android.gms.internal.ads.zzcac;

public final class x0_2 implements zzcac {
    public static final x0_2 c = new x0_2();

    @Override
    public Object zza(IBinder binder) {
        return new zzbjv(binder);
    }
}
