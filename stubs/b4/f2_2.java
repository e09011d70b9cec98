// Stand-in for ExoPlayer's PlaybackParameters: only a type in the player listener's callbacks; this app never reads it.
package b4;

public final class f2_2 {
}
