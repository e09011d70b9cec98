// Stand-in for AndroidX NavDestination.DeepLinkMatch: the matched destination and its arguments.
package g1;

import android.os.Bundle;

public final class e0_2 {
    public final f0_2 a;
    public final Bundle b;

    public e0_2(f0_2 destination, Bundle args) {
        a = destination;
        b = args;
    }
}
