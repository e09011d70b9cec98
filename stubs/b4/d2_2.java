// Stand-in for ExoPlayer's PlaybackException: why the media could not be opened.
package b4;

public final class d2_2 extends Exception {
    /**
     * Unlike ExoPlayer's PlaybackException, this carries no error code.
     */
    public d2_2(String message, Throwable cause) {
        super(message, cause);
    }
}
