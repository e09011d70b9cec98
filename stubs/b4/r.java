// Stand-in for ExoPlayer's DeviceInfo: only a type in the player listener's callbacks; this app never reads it.
package b4;

public final class r {
}
