/*
 * Builds an ACTION_VIEW intent for a link, passes it to the fragment's U, then dismisses the
 * dialog unless keepOpen is true.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alberen.ethiopiantv.FmFragment;

public final class FmLinkClickListener implements View.OnClickListener {
    private final String url;
    private final String[] urls;
    private final Boolean keepOpen;
    private final AlertDialog dialog;
    private final FmFragment fragment;

    public FmLinkClickListener(FmFragment fragment, String url, String[] urls, Boolean keepOpen, AlertDialog dialog) {
        this.fragment = fragment;
        this.url = url;
        this.urls = urls;
        this.keepOpen = keepOpen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String link = url;
        // A fourth element in urls takes precedence over url.
        if (urls.length > 3) {
            link = urls[3];
        }
        // A bad link or a failure in U is ignored, and the dismiss step below still runs.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            fragment.U(intent);
        } catch (Exception ignored) {
        }
        if (!keepOpen) {
            dialog.dismiss();
        }
    }
}
