// Stand-in for ExoPlayer's MediaItem: the address of what to play.
package b4;

import android.net.Uri;

public final class k1_2 {
    public final Uri uri;

    k1_2(Uri uri) {
        this.uri = uri;
    }
}
