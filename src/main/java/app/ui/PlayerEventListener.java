/*
 * Reacts to player events for a VideoStream, where only p and v act and the other callbacks are
 * empty. p drives the spinner and keep-screen-on flag and counts buffering reports in bufferCount.
 * v keeps playback going until states 1 or 4 arrive after too many buffering reports, then moves
 * to the next channel entry or shows the retry layout.
 */
package app.ui;

import android.view.View;

import b4.b3_2;
import b4.d2_2;
import b4.f2_2;
import b4.g2_2;
import b4.h2_2;
import b4.i2_2;
import b4.k1_2;
import b4.m1_2;

import com.alberen.ethiopiantv.VideoStream;

import java.util.List;

// A class that handles player state changes
public final class PlayerEventListener implements h2_2 {

    // Stream
    public final VideoStream stream;
    // Status
    public int bufferCount;
    /**
     * The limit bufferCount must pass before v gives up. It starts at 1, so two buffering reports
     * are enough, until p raises it.
     */
    public int maxBuffer;

    public PlayerEventListener(VideoStream _stream) {
        super();
        // Stream
        stream = _stream;
        // Status
        bufferCount = 0;
        maxBuffer = 1;
    }

    @Override
    public final void A(b4.r value) {
    }

    @Override
    public final void C(b4.s_2 value) {
    }

    @Override
    public final void D(boolean flag) {
    }

    @Override
    public final void E(d2_2 value) {
    }

    @Override
    public final void F(int width, int height) {
    }

    @Override
    public final void G(k1_2 mediaItem, int reason) {
    }

    @Override
    public final void I(y5.y_2 parameters) {
    }

    @Override
    public final void L(g2_2 value) {
    }

    @Override
    public final void M(int reason, i2_2 oldPosition, i2_2 newPosition) {
    }

    @Override
    public final void N(o5.c_2 cueGroup) {
    }

    @Override
    public final void O(int value, boolean flag) {
    }

    @Override
    public final void R(boolean flag) {
    }

    @Override
    public final void a(int value) {
    }

    @Override
    public final void b(int value) {
    }

    @Override
    public final void c(f2_2 value) {
    }

    @Override
    public final void e(b4.s_2 value) {
    }

    @Override
    public final void f() {
    }

    @Override
    public final void g(int value) {
    }

    @Override
    public final void i(t4.b_2 metadata) {
    }

    @Override
    public final void j(c6.a0_2 videoSize) {
    }

    @Override
    public final void k(boolean flag) {
    }

    @Override
    public final void l() {
    }

    @Override
    public final void m() {
    }

    @Override
    public final void n(boolean flag) {
    }

    @Override
    public final void o(List cues) {
    }

    // Called when the player's state changes
    @Override
    public final void p(int playbackState, boolean playWhenReady) {
        // States 1 and 2 both count as not yet playing, and each report adds one to bufferCount.
        if (playbackState == 2 || playbackState == 1) {
            stream.progressBar.setVisibility(View.VISIBLE);
            VideoStream.playerView.setKeepScreenOn(true);
            bufferCount ++;
        } else {
            stream.progressBar.setVisibility(View.GONE);
            stream.logoView.setVisibility(View.VISIBLE);
            bufferCount = 0;
            // After any other state the limit becomes 1000, so a stream that once got past
            // buffering tolerates far more stalls before switching.
            maxBuffer = 1000;
            if (playWhenReady)
                VideoStream.playerView.setKeepScreenOn(true);
            else
                VideoStream.playerView.setKeepScreenOn(false);
        }
    }

    @Override
    public final void q(int value, boolean flag) {
    }

    @Override
    public final void r(b3_2 error) {
    }

    @Override
    public final void s() {
    }

    @Override
    public final void v(int state) {
        // Example: state 4 with bufferCount 2 and maxBuffer 1 takes the else branch. State 4 with
        // bufferCount 1, or any state other than 1 and 4, calls player.d().
        if (state != 1 && state != 4 || bufferCount <= maxBuffer) {
            // The stream hasn't stopped, so keep the screen on
            VideoStream.playerView.setKeepScreenOn(true);
            stream.retryLayout.setVisibility(View.GONE);
            VideoStream.player.d();
        } else {
            // The next entry starts counting its buffering from zero.
            bufferCount = 0;
            // loadAttempts serves as the next entry index. Once it reaches channelEntries.length,
            // no entries remain and the retry layout is shown.
            if (stream.loadAttempts < stream.channelEntries.length) {
                stream.loadChannel(stream.loadAttempts);
            } else {
                VideoStream.playerView.setKeepScreenOn(false);
                stream.progressBar.setVisibility(View.GONE);
                stream.logoView.setVisibility(View.GONE);
                stream.retryLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void x(m1_2 value) {
    }
}
