/*
 * Builds a new a6.y_2 on every a() call, adds a "Referer" entry when the VideoStream's referer is
 * non-empty, and writes a fixed desktop browser "User-Agent" into its j map under that map's lock.
 */
package app.ui;

import com.alberen.ethiopiantv.VideoStream;
import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoDataSourceFactory implements a6.k_2 {

  public final VideoStream stream;

  public VideoDataSourceFactory(VideoStream videoStream)
  {
    stream = videoStream;
  }

  @Override
  public final a6.l_2 a()
  {
    PlayerView playerView = VideoStream.playerView;

    v2.d0_2 defaultProperties = new v2.d0_2(1);
    a6.y_2 dataSourceFactory = new a6.y_2(
        null,
        8000,
        8000,
        true,
        defaultProperties);

    // referer must be non-null; an empty string means no Referer entry.
    if (!stream.referer.equals("")) {
      dataSourceFactory.D("Referer", stream.referer);
    }
    v2.d0_2 requestProperties = dataSourceFactory.j;
    synchronized (requestProperties) {
      requestProperties.b = null;
      requestProperties.a.put(
        "User-Agent",
          "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:109.0) Gecko/20100101 Firefox/116.0");
    }
    return dataSourceFactory;
  }
}
