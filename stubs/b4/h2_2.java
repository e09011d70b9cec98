// Stand-in for ExoPlayer's Player.Listener. The player calls E, p, r, v and I (see k0_2); the rest are never called.
package b4;

import java.util.List;

/**
 * Every method here is abstract, so an implementing class must define all of them. In ExoPlayer's
 * Player.Listener each has an empty default body.
 */
public interface h2_2 {
    void A(r deviceInfo);

    void C(s_2 mediaMetadata);

    void D(boolean isPlaying);

    /** onPlayerError: the media could not be opened; the state then goes to idle (1). */
    void E(d2_2 error);

    void F(int width, int height);

    void G(k1_2 mediaItem, int reason);

    /** onTrackSelectionParametersChanged. */
    void I(y5.y_2 parameters);

    void L(g2_2 events);

    void M(int reason, i2_2 oldPosition, i2_2 newPosition);

    void N(o5.c_2 cueGroup);

    void O(int repeatMode, boolean shuffleModeEnabled);

    void R(boolean isLoading);

    void a(int value);

    void b(int value);

    void c(f2_2 playbackParameters);

    void e(s_2 mediaMetadata);

    void f();

    void g(int value);

    void i(t4.b_2 metadata);

    void j(c6.a0_2 videoSize);

    void k(boolean shuffleModeEnabled);

    void l();

    void m();

    void n(boolean isLoading);

    void o(List cues);

    /** onPlayerStateChanged: on every change of the state (1 idle, 2 buffering, 3 ready, 4 ended) or of playWhenReady; before v. */
    void p(int playbackState, boolean playWhenReady);

    void q(int playbackState, boolean playWhenReady);

    /** onTracksChanged: the groups read from the media (an HLS master playlist's variants) and which are selected. */
    void r(b3_2 tracks);

    void s();

    /** onPlaybackStateChanged: 1 idle (stopped or failed), 2 buffering, 3 ready, 4 ended (nothing to play). */
    void v(int playbackState);

    void x(m1_2 commands);
}
