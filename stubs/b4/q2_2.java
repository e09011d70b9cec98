// Stand-in for ExoPlayer's SimpleExoPlayer: checks the calling thread and hands each call to the player it wraps.
package b4;

import android.os.Looper;

import java.util.List;

public class q2_2 {
    /** The player it wraps. */
    public final k0_2 b;

    public q2_2(x_2 builder) {
        b = new k0_2(builder, null);
    }

    /** verifyApplicationThread: the player is used from the main thread only. */
    public final void W() {
        // This checks against the main looper. ExoPlayer checks the application looper, which its
        // builder can set to another thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public final void setMediaItems(List items) {
        W();
        b.u(items);
    }

    public final void prepare() {
        W();
        b.d();
    }

    public final void setPlayWhenReady(boolean playWhenReady) {
        W();
        b.f(playWhenReady);
    }

    public final void addListener(h2_2 listener) {
        W();
        b.l.a(listener);
    }
}
