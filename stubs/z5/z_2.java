// Stand-in for ExoPlayer UI's TrackSelectionView.TrackSelectionListener.
package z5;

import java.util.Map;

public interface z_2 {
    /** The view's disabled flag and overrides (track group to y5.w_2) after the user's choice. */
    void onTrackSelectionChanged(boolean isDisabled, Map overrides);
}
