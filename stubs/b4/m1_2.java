// Stand-in for ExoPlayer's Player.Commands: only a type in the player listener's callbacks; this app never reads it.
package b4;

public final class m1_2 {
}
