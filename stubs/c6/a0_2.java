// Stand-in for ExoPlayer's VideoSize: only a type in the player listener's callbacks; this app never reads it.
package c6;

public final class a0_2 {
}
