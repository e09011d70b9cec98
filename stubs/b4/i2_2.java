// Stand-in for ExoPlayer's Player.PositionInfo: only a type in the player listener's callbacks; this app never reads it.
package b4;

public final class i2_2 {
}
