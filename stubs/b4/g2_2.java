// Stand-in for ExoPlayer's Player.Events: only a type in the player listener's callbacks; this app never reads it.
package b4;

public final class g2_2 {
}
