// Stand-in for ExoPlayer's ExoPlayer.Builder: what the player is built from.
package b4;

import android.content.Context;

public class x_2 {
    public final Context a;
    /** Supplier of the media source factory (d5.m_2); null: open media with a plain HTTP data source. */
    public u_2 d;
    /** Supplier of the track selector (y5.p_2); null: a default one. */
    public u_2 e;
    /** Built: a builder may be used once. */
    public boolean t;

    public x_2(Context context) {
        a = context;
    }
}
