package app.ui;

import android.view.View;

import com.alberen.ethiopiantv.VideoStream;
import com.android.volley.Response;

/**
 * Pairs a VideoStream with an int code and holds only that state.
 */
public final class VideoStreamWrapper implements Response.ErrorListener {

  public final int code;

  public final VideoStream video;

  public VideoStreamWrapper(VideoStream videoStream, int i) {
    code = i;
    video = videoStream;
  }

  // The chat post failed: the message is not added and the sending progress is hidden.
  @Override
  public final void onErrorResponse(Exception error) {
    video.messageProgress.setVisibility(View.GONE);
  }
}
