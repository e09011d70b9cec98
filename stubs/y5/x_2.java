// Stand-in for ExoPlayer's TrackSelectionParameters.Builder.
package y5;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

public final class x_2 {
    private final LinkedHashMap<Object, w_2> overrides;
    private final Set<Integer> disabledTypes;

    x_2(y_2 from) {
        overrides = new LinkedHashMap<>(from.O);
        disabledTypes = new HashSet<>(from.P);
    }

    /** setTrackTypeDisabled. */
    public x_2 e(int trackType, boolean disabled) {
        if (disabled) {
            disabledTypes.add(trackType);
        } else {
            disabledTypes.remove(trackType);
        }
        return this;
    }

    /** clearOverridesOfType. */
    public x_2 c(int trackType) {
        overrides.values().removeIf(override -> override.group.c == trackType);
        return this;
    }

    /** addOverride: replaces the group's override. */
    public x_2 a(w_2 override) {
        overrides.put(override.group, override);
        return this;
    }

    /** build. */
    public y_2 b() {
        return new y_2(overrides, disabledTypes);
    }
}
