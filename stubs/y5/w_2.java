// Stand-in for ExoPlayer's TrackSelectionOverride: the tracks of one group to play instead of the selector's choice.
package y5;

import java.util.List;

import player.TrackGroup;

public final class w_2 {
    public final TrackGroup group;
    /** Indices into the group's formats. */
    public final List<Integer> tracks;

    public w_2(TrackGroup group, List<Integer> tracks) {
        this.group = group;
        this.tracks = List.copyOf(tracks);
    }
}
