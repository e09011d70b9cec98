// Stand-in for ExoPlayer's MediaItem.Builder.
package b4;

import android.net.Uri;

public class x0_2 {
    /** The media's address. */
    public Uri d;

    /** build. */
    public final k1_2 a() {
        return new k1_2(d);
    }
}
