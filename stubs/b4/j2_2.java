// Stand-in for ExoPlayer's BasePlayer: the player type a PlayerView shows.
package b4;

import java.util.List;

public abstract class j2_2 {
    /** setMediaItems: replaces the playlist. */
    public abstract void u(List items);
}
