// Stand-in for ExoPlayer's Format: one track's size and bitrate (-1 when unknown).
package b4;

public final class u0_2 {
    public final int width;
    /** Height in pixels. */
    public final int H;
    public final int bitrate;

    public u0_2(int width, int height, int bitrate) {
        this.width = width;
        H = height;
        this.bitrate = bitrate;
    }
}
