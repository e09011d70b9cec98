// Stand-in for ExoPlayer's CueGroup: only a type in the player listener's callbacks; this app never reads it.
package o5;

public final class c_2 {
}
