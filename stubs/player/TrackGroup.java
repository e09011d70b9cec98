// Stand-in for ExoPlayer's TrackGroup: tracks of one type that carry the same content (an HLS playlist's variants).
package player;

import b4.u0_2;

public final class TrackGroup {
    /** Track type: 1 audio, 2 video, 3 text. */
    public final int c;
    public final u0_2[] formats;

    public TrackGroup(int type, u0_2[] formats) {
        c = type;
        this.formats = formats;
    }
}
