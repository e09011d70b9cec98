// Stand-in for ExoPlayer's ExoPlayer.Builder under the name FM_Service uses: the same class as b4.x_2.
package player;

import android.content.Context;

public final class StreamPlayerBuilder extends b4.x_2 {
    public StreamPlayerBuilder(Context context) {
        super(context);
    }
}
