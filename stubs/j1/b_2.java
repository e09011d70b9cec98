// Stand-in for AndroidX AppBarConfiguration: the top-level destinations and the drawer opened from them.
package j1;

import java.util.Set;

import g1.f0_2;

public final class b_2 {
    public final Set<Integer> a;
    /** The openable layout (drawer), or null. */
    public final r0.c_2 b;

    public b_2(Set<Integer> topLevelDestinations, r0.c_2 openableLayout) {
        a = topLevelDestinations;
        b = openableLayout;
    }

    /** isTopLevelDestination. */
    public boolean a(f0_2 destination) {
        return a.contains(destination.x);
    }
}
