/*
 * Mirrors player state into the static views of FmFragment and the static flags of FM_Service.
 * Only v(int) acts: buffering swaps the play button for the progress spinner, ready shows a pause
 * image, and any other state shows a play image, posts a notification with the play icon and marks
 * playback as paused and not playing. Every other callback is empty. FmFragment.playingProgress
 * and playButton must be set before the first state change, since they are used without checks.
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

import com.alberen.ethiopiantv.FM_Service;
import com.alberen.ethiopiantv.FmFragment;
import com.alberen.ethiopiantv.R;

import java.util.List;

public final class FmServiceListener implements h2_2 {

  /**
   * Supplies the drawables and posts the notification on stop.
   */
  public final FM_Service service;

  public FmServiceListener(FM_Service fmService)
  {
    service = fmService;
  }

  // Playback state: 2 = buffering, 3 = ready, anything else = stopped.
  @Override
  public final void v(int playbackState) {
    if (playbackState == 2) {
      FM_Service.unusedFlag = false;
      FmFragment.playingProgress.setVisibility(View.VISIBLE);
      FmFragment.playButton.setVisibility(View.GONE);
    } else if (playbackState == 3) {
      FmFragment.playingProgress.setVisibility(View.GONE);
      FmFragment.playButton.setBackground(
          service.getDrawable(R.drawable.pause));
      FmFragment.playButton.setVisibility(View.VISIBLE);
      // unusedFlag is true only in the ready state; the other two branches clear it.
      FM_Service.unusedFlag = true;
    } else {
      // States such as 1 or 4 take this branch.
      FmFragment.playingProgress.setVisibility(View.GONE);
      FmFragment.playButton.setBackground(
          service.getDrawable(R.drawable.play));
      FmFragment.playButton.setVisibility(View.VISIBLE);
      service.showNotification(R.drawable.play);
      FM_Service.unusedFlag = false;
      // Only this branch touches playing and paused; buffering and ready leave them as they were.
      FM_Service.playing = false;
      FM_Service.paused = true;
    }
  }

  /**
   * State changes reach this listener only through v; g and the rest ignore their arguments.
   */
  @Override
  public final void g(int state) {
  }

  @Override
  public final void p(int playbackState, boolean playWhenReady) {
  }

  @Override
  public final void q(int playbackState, boolean playWhenReady) {
  }

  @Override
  public final void b(int playbackState) {
  }

  @Override
  public final void i(t4.b_2 metadata) {
  }

  @Override
  public final void r(b3_2 tracks) {
  }

  @Override
  public final void I(y5.y_2 parameters) {
  }

  @Override
  public final void o(List list) {
  }

  @Override
  public final void A(b4.r value) {
  }

  @Override
  public final void R(boolean isLoading) {
  }

  @Override
  public final void n(boolean isLoading) {
  }

  @Override
  public final void s() {
  }

  @Override
  public final void L(g2_2 g2) {
  }

  @Override
  public final void F(int width, int height) {
  }

  @Override
  public final void E(d2_2 error) {
  }

  @Override
  public final void x(m1_2 m1) {
  }

  @Override
  public final void e(b4.s_2 mediaItem2) {
  }

  @Override
  public final void C(b4.s_2 mediaItem1) {
  }

  @Override
  public final void a(int shuffle) {
  }

  @Override
  public final void c(f2_2 f2) {
  }

  @Override
  public final void m() {
  }

  @Override
  public final void O(int repeatMode, boolean shuffleModeEnabled) {
  }

  @Override
  public final void M(int i, i2_2 e, i2_2 e2) {
  }

  @Override
  public final void l() {
  }

  @Override
  public final void D(boolean isPlaying) {
  }

  @Override
  public final void k(boolean shuffleModeEnabled) {
  }

  @Override
  public final void j(c6.a0_2 trackGroups) {
  }

  @Override
  public final void G(k1_2 k1, int status) {
  }

  @Override
  public final void N(o5.c_2 audioAttributes) {
  }

  @Override
  public final void f() {
  }

}
