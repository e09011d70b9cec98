/*
 * Watches a WebView's requests for a playable stream and reports it to its owner, an FmFragment in
 * mode 0 or a VideoStream in any other mode. Load errors end the owner's loading state, showing
 * the play button for FM or the retry layout for video. While the owner's webPlaying or webStarted
 * flag is set, a .m3u8 request, or a URL produced from the urlFilter rules, is handed on and the
 * flag is cleared. Requests matching hostFilter are refetched with a fixed browser User-Agent and
 * headers from headerRules, and that body is given to the WebView.
 */
package app.ui;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alberen.ethiopiantv.FmFragment;
import com.alberen.ethiopiantv.R;
import com.alberen.ethiopiantv.VideoStream;

import java.net.HttpURLConnection;
import java.net.URL;

public final class StreamWebViewClient extends WebViewClient {
    /**
     * A selector and rules separated by ww-mf, with the rules split at spl=. "apiww-mfr1spl=r2"
     * selects URLs containing api and passes on the rules r1 and r2. Without ww-mf the extraction
     * branch never runs.
     */
    private final String urlFilter;
    /**
     * Empty disables refetching; otherwise the owner's matchesAny or matchesAnyRule decides which
     * URLs are refetched.
     */
    private final String hostFilter;
    /**
     * Entries separated by ;, each "Name:Value" with an optional "=>substring" that limits it to
     * URLs containing that substring.
     */
    private final String headerRules;
    private final int mode;
    /**
     * An FmFragment in mode 0 and a VideoStream otherwise; every cast depends on this, and
     * StreamCheckTask reads it too.
     */
    final Object owner;

    public StreamWebViewClient(int mode, Object instance, String urlFilter, String hostFilter, String headerRules) {
        this.mode = mode;
        this.owner = instance;

        this.urlFilter = urlFilter;
        this.hostFilter = hostFilter;
        this.headerRules = headerRules;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        switch (this.mode) {
            case 0:
                super.onReceivedError(view, request, error);
                // Any failed request ends the FM loading state: playingProgress hides and
                // playButton shows the play drawable again.
                FmFragment.playingProgress.setVisibility(View.GONE);
                FmFragment.playButton.setVisibility(View.VISIBLE);
                FmFragment.playButton.setBackground(((FmFragment)this.owner).k().getDrawable(R.drawable.play));
                break;
            default:
                // Video mode replaces the progress bar and logo with the retry layout.
                super.onReceivedError(view, request, error);
                ((VideoStream)this.owner).progressBar.setVisibility(View.GONE);
                ((VideoStream)this.owner).logoView.setVisibility(View.GONE);
                ((VideoStream)this.owner).retryLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onReceivedHttpError(WebView view,
                                    WebResourceRequest request, WebResourceResponse errorResponse) {
        switch (this.mode) {
            case 0:
                super.onReceivedHttpError(view, request, errorResponse);
                String urls = request.getUrl().toString();
                if (!urls.contains("https://googleads")) {
                    FmFragment.playingProgress.setVisibility(View.GONE);
                    FmFragment.playButton.setVisibility(View.VISIBLE);
                    FmFragment.playButton.setBackground(((FmFragment)this.owner).k().getDrawable(R.drawable.play));
                }
                break;
            default:
                super.onReceivedHttpError(view, request, errorResponse);
                String url = request.getUrl().toString();
                if (!url.contains("https://googleads")) {
                    ((VideoStream)this.owner).progressBar.setVisibility(View.GONE);
                    ((VideoStream)this.owner).logoView.setVisibility(View.GONE);
                    ((VideoStream)this.owner).retryLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The default is normally null, which lets the WebView load the request itself; only the
        // refetch below replaces it.
        WebResourceResponse webResourceResponse = super.shouldInterceptRequest(view, request);

        switch (this.mode) {
            case 0:
                // While webPlaying is false, every request passes untouched. The stream branches
                // clear the flag, so only the first stream found is handed over until the flag is
                // set again.
                if (!((FmFragment)this.owner).webPlaying) {
                    return webResourceResponse;
                }
                try {
                    String url = request.getUrl().toString();
                    String[] split = this.urlFilter.split("ww-mf");

                    boolean contains3 = url.contains(".m3u8");

                    try {
                        // A request for a .m3u8 URL is itself the stream: it becomes pendingStream
                        // and currentUrl, PLAY is sent, and currentIndex is saved as
                        // lastPlayedIndex.
                        if (contains3) {
                            ((FmFragment)this.owner).webPlaying = false;
                            ((FmFragment)this.owner).pendingStream = url;
                            ((FmFragment)this.owner).currentUrl = ((FmFragment)this.owner).pendingStream;
                            ((FmFragment)this.owner).sendServiceAction("com.alberen.ethiopiantv.action.PLAY");
                            ((FmFragment)this.owner).lastPlayedIndex = ((FmFragment)this.owner).currentIndex;
                        } else if (split.length > 1 && url.contains(split[0])) {
                            // Otherwise a URL containing the selector goes to extractValue with
                            // the spl= rules. pendingStream takes the result either way, but only
                            // a .m3u8 result is played.
                            String s1 = FmFragment.extractValue((FmFragment)this.owner, url, split[1].split("spl="));
                            ((FmFragment)this.owner).pendingStream = s1;
                            if (((FmFragment)this.owner).pendingStream.contains(".m3u8")) {
                                ((FmFragment)this.owner).webPlaying = false;
                                ((FmFragment)this.owner).currentUrl = ((FmFragment)this.owner).pendingStream;
                                ((FmFragment)this.owner).sendServiceAction("com.alberen.ethiopiantv.action.PLAY");
                                ((FmFragment)this.owner).lastPlayedIndex = ((FmFragment)this.owner).currentIndex;
                            }
                        }

                        // This refetch still runs for a request that was just handed over, since
                        // it follows the stream checks in the same call.
                        if (!this.hostFilter.equals("") && FmFragment.matchesAny((FmFragment)this.owner, url, this.hostFilter)) {
                            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
                            httpURLConnection.addRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:109.0) Gecko/20100101 Firefox/116.0");
                            String[] split2 = this.headerRules.split(";");
                            for (int i = 0; i < split2.length; i++) {
                                String[] split3 = split2[i].split("=>");
                                // An entry without => applies to every URL, while "X-A:1=>cdn"
                                // adds header X-A with value 1 only when the URL contains cdn. The
                                // value is the text between the first and second colon.
                                if (((split3.length > 1 && !url.contains(split3[1])) ? false : true) && split3[0].split(":").length > 1 ) {
                                    httpURLConnection.addRequestProperty(split3[0].split(":")[0], split3[0].split(":")[1]);
                                }
                            }
                            // A null MIME type and encoding are passed with the refetched body; if
                            // the connection fails, the catch keeps the default response.
                            webResourceResponse = new WebResourceResponse(null, null, httpURLConnection.getInputStream());
                        }
                    } catch (Exception ignored2) {}

                } catch (Exception ignored) {}
                break;
            default:
                // Video mode follows the same steps gated by webStarted, storing the stream in
                // resolvedUrl and leaving the play decision to StreamCheckTask.
                if (!((VideoStream)this.owner).webStarted) {
                    return webResourceResponse;
                }
                try {
                    String url2 = request.getUrl().toString();
                    String[] split4 = this.urlFilter.split("ww-mf");

                    boolean contains4 = url2.contains(".m3u8");
                    try {
                        // resolvedUrl is set before the task is posted. runOnUiThread is used
                        // because StreamCheckTask changes views while this callback runs off the
                        // UI thread.
                        if (contains4) {
                            ((VideoStream)this.owner).webStarted = false;
                            ((VideoStream)this.owner).resolvedUrl = url2;
                            ((VideoStream)this.owner).runOnUiThread(new StreamCheckTask(this, 0));
                        } else if (split4.length > 1 && url2.contains(split4[0])) {
                            ((VideoStream)this.owner).resolvedUrl = VideoStream.applyRules((VideoStream)this.owner, url2, split4[1].split("spl="));
                            // applyRules output replaces resolvedUrl even when it lacks ".m3u8".
                            // Only then is the check skipped.
                            if (((VideoStream)this.owner).resolvedUrl.contains(".m3u8")) {
                                ((VideoStream)this.owner).webStarted = false;
                                ((VideoStream)this.owner).runOnUiThread(new StreamCheckTask(this, 1));
                            }
                        }
                        // Header entries follow the same rules as in the FM branch.
                        if (!this.hostFilter.equals("") && VideoStream.matchesAnyRule((VideoStream)this.owner, url2, this.hostFilter)) {
                            HttpURLConnection httpURLConnection2 = (HttpURLConnection) new URL(url2).openConnection();
                            httpURLConnection2.addRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:109.0) Gecko/20100101 Firefox/116.0");
                            String[] split5 = this.headerRules.split(";");
                            for (int k = 0; k < split5.length; k++) {
                                String[] split6 = split5[k].split("=>");
                                if ((split6.length > 1 && !url2.contains(split6[1])) ? false : true) {
                                    String[] split7 = split6[0].split(":");
                                    if (split7.length > 1) {
                                        httpURLConnection2.addRequestProperty(split7[0], split7[1]);
                                    }
                                }
                            }
                            webResourceResponse = new WebResourceResponse(null, null, httpURLConnection2.getInputStream());
                        }
                    } catch (Exception ignored3) {}

                } catch (Exception ignored) {}
                break;
        }
        return webResourceResponse;
    }
}
