// Stand-in for ExoPlayer UI's TrackNameProvider.
package z5;

import b4.u0_2;

public interface w_2 {
    /** getTrackName. */
    String a(u0_2 format);
}
