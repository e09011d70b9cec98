// Stand-in for ExoPlayer's Tracks.Group: a track group and which of its tracks are selected.
package b4;

import player.TrackGroup;

public final class a3_2 {
    /** The media's track group. */
    public final TrackGroup b;
    public final boolean[] selected;

    public a3_2(TrackGroup group, boolean[] selected) {
        b = group;
        this.selected = selected;
    }

    /** getType. */
    public int b() {
        return b.c;
    }
}
