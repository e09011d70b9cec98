// Stand-in for ExoPlayer's MediaItem.Builder under the name FM_Service uses: the same class as b4.x0_2.
package player;

public final class MediaEntryBuilder extends b4.x0_2 {
}
