// Stand-in for ExoPlayer's Tracks: the current media's track groups.
package b4;

public final class b3_2 {
    /** The groups (a3_2). */
    public final t8.o0_2 a;

    public b3_2(t8.o0_2 groups) {
        a = groups;
    }

    /** getGroups. */
    public t8.o0_2 b() {
        return a;
    }
}
