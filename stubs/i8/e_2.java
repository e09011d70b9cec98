// Stand-in for merged library code: the consent SDK's no-op failure listener and NavGraph.findStartDestination.
package i8;

import g1.f0_2;
import g1.h0_2;

public final class e_2 implements r8.d_2 {

    /** findStartDestination: follows start destinations through nested graphs. */
    public static f0_2 G(h0_2 graph) {
        f0_2 start = graph;
        while (start instanceof h0_2) {
            start = ((h0_2) start).nodes.get(((h0_2) start).B);
        }
        return start;
    }
}
