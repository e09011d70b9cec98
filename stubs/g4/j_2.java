// Stand-in for ExoPlayer's DefaultExtractorsFactory: the media source factory takes one; nothing is extracted here.
package g4;

public final class j_2 {
}
