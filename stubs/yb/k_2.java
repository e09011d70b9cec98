// Stand-in for Kotlin's collection helpers: lastIndex and the index-overflow error.
package yb;

import java.util.List;

public final class k_2 {
    /** lastIndex. */
    public static int o(List list) {
        return list.size() - 1;
    }

    /** throwIndexOverflow. */
    public static void Q() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
