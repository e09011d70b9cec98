/*
 * Mode 0 toggles FM playback: it sends STOP while FM_Service reports playing and PLAY otherwise,
 * except that a web: channel is restarted through playChannel. Any other mode sends CLOSE.
 */
package app.ui;

import android.view.View;

import com.alberen.ethiopiantv.FM_Service;
import com.alberen.ethiopiantv.FmFragment;

public final class FmControlClickListener implements View.OnClickListener {
    private final int mode;
    private final FmFragment fragment;

    public FmControlClickListener(FmFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String action = "";
        switch (mode) {
            case 0:
                if (FM_Service.playing) {
                    action = "com.alberen.ethiopiantv.action.STOP";
                } else if (fragment.currentUrl.contains("web:")) {
                    // web: channels skip the PLAY action and go back through playChannel with the
                    // current index.
                    fragment.playChannel(fragment.currentIndex);
                    return;
                } else {
                    action = "com.alberen.ethiopiantv.action.PLAY";
                }
                fragment.sendServiceAction(action);
                break;
            default:
                fragment.sendServiceAction("com.alberen.ethiopiantv.action.CLOSE");
                break;
        }
    }
}
