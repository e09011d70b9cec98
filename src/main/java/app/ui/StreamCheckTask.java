/*
 * Runs on the UI thread after StreamWebViewClient has stored a stream URL in resolvedUrl, and
 * decides whether to play it. Both modes apply the same notPlayValue rule: a match clears
 * resolvedUrl and shows the retry layout, and otherwise playDirectStream is called. Mode 0 is
 * posted for a direct .m3u8 request and mode 1 for a rule-extracted URL.
 */
package app.ui;

import android.view.View;

import com.alberen.ethiopiantv.VideoStream;

public final class StreamCheckTask implements Runnable {
    final StreamWebViewClient owner;
    private final int mode;

    public StreamCheckTask(final StreamWebViewClient owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                VideoStream stream = (VideoStream) owner.owner;
                // notPlayValue has the form "A#B". "abc#x" skips a URL holding both abc and x,
                // "abc#!x" skips one holding abc but not x, and a value without # never skips.
                String[] exclusions = stream.notPlayValue.split("#");
                boolean match = false;
                if (exclusions.length > 1) {
                    match = stream.resolvedUrl.contains(exclusions[1]);
                    if (exclusions[1].contains("!")) {
                        String positiveRule = exclusions[1].replace("!", "");
                        match = !stream.resolvedUrl.contains(positiveRule);
                    }
                }
                // Determine whether the stream should be skipped
                if (stream.resolvedUrl.contains(exclusions[0]) && match) {
                    // An empty resolvedUrl makes the retry button in PlayerClickListener call
                    // loadChannel instead of reusing this URL.
                    stream.resolvedUrl = "";
                    stream.progressBar.setVisibility(View.GONE);
                    stream.logoView.setVisibility(View.GONE);
                    stream.retryLayout.setVisibility(View.VISIBLE);
                } else {
                    stream.playDirectStream();
                }
                break;
            // Same steps as mode 0, reached for every other mode.
            default:
                VideoStream videoStream = (VideoStream) owner.owner;
                String[] noPlayList = videoStream.notPlayValue.split("#");
                boolean found = false;
                if (noPlayList.length > 1) {
                    found = videoStream.resolvedUrl.contains(noPlayList[1]);
                    if (noPlayList[1].contains("!")) {
                        String allowedPattern = noPlayList[1].replace("!", "");
                        found = !videoStream.resolvedUrl.contains(allowedPattern);
                    }
                }
                // Determine whether the stream should be skipped
                if (videoStream.resolvedUrl.contains(noPlayList[0]) && found) {
                    videoStream.resolvedUrl = "";
                    videoStream.progressBar.setVisibility(View.GONE);
                    videoStream.logoView.setVisibility(View.GONE);
                    videoStream.retryLayout.setVisibility(View.VISIBLE);
                } else {
                    videoStream.playDirectStream();
                }
                break;
        }
    }
}
