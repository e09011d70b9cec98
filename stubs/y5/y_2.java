// Stand-in for ExoPlayer's TrackSelectionParameters: overrides and disabled track types.
package y5;

import java.util.Map;
import java.util.Set;

import com.google.common.collect.ImmutableMap;

public final class y_2 {
    /** Overrides (w_2) by track group. */
    public final ImmutableMap O;
    /** Disabled track types. */
    public final Set<Integer> P;

    y_2(Map overrides, Set<Integer> disabledTypes) {
        O = ImmutableMap.copyOf(overrides);
        P = Set.copyOf(disabledTypes);
    }

    /** buildUpon. */
    public x_2 b() {
        return new x_2(this);
    }
}
