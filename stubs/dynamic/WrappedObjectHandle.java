// Stand-in for IObjectWrapper: a binder handle of an object passed to the ads SDK.
package dynamic;

import android.os.IInterface;

public interface WrappedObjectHandle extends IInterface {
}
