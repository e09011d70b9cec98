// Stand-in for ObjectWrapper: wraps an in-process object (e.g. a Context) as a binder for the ads SDK.
package dynamic;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzatw;

public final class WrappedObject extends zzatw implements WrappedObjectHandle {
    public static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";
    public final Object object;

    public WrappedObject(Object object) {
        super(DESCRIPTOR);
        this.object = object;
    }

    public static WrappedObjectHandle asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        return binder.queryLocalInterface(DESCRIPTOR) instanceof WrappedObjectHandle local ? local : () -> binder;
    }

    @Override
    public boolean zzbJ(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }
}
