// Stand-in for AndroidX NavDestination: one screen of the navigation graph.
package g1;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class f0_2 {
    /** id. */
    public int x;
    /** parent graph. */
    public h0_2 b;
    /** The fragment class shown for this destination (android:name). */
    public String className;
    public CharSequence label;
    /** Deep-link URIs of this destination. */
    public final List<String> deepLinks = new ArrayList<>();

    /** addInDefaultArgs: the destination declares no default arguments, so this is a copy of args. */
    public Bundle q(Bundle args) {
        Bundle merged = new Bundle();
        if (args != null) {
            merged.putAll(args);
        }
        return merged;
    }
}
