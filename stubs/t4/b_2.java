// Stand-in for ExoPlayer's Metadata: only a type in the player listener's callbacks; this app never reads it.
package t4;

public final class b_2 {
}
