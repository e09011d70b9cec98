// Stand-in for AndroidX NavDeepLinkBuilder.DeepLinkDestination: a destination id and its arguments.
package g1;

import android.os.Bundle;

public final class b0_2 {
    public final int a;
    public final Bundle b;

    public b0_2(int destinationId, Bundle args) {
        a = destinationId;
        b = args;
    }
}
