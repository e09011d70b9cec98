/*
 * Method-free binder interface, resolved by AdManagerStub transaction 36.
 */
package ads.client;

import android.os.IInterface;

public interface AdMetadataListener extends IInterface {
}
