// Stand-in for ExoPlayer's Tracks: the current media's track groups.
package b4;

public final class b3_2 {
    /** The groups (a3_2). */
    public final com.google.common.collect.ImmutableList a;

    public b3_2(com.google.common.collect.ImmutableList groups) {
        a = groups;
    }

    /** getGroups. */
    public com.google.common.collect.ImmutableList b() {
        return a;
    }
}
