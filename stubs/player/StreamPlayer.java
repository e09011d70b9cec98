// Stand-in for ExoPlayer's SimpleExoPlayer under the name FM_Service uses: the same class as b4.q2_2.
package player;

public final class StreamPlayer extends b4.q2_2 {
    public StreamPlayer(b4.x_2 builder) {
        super(builder);
    }
}
