// Stand-in for Guava's Preconditions.checkState.
package tb;

public final class l_2 {
    /** checkState. */
    public static void r(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
