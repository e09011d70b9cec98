/*
 * Calls scheduleSleep when a compound button changes. Type 0 always schedules, and any other type
 * schedules only while the static sleepToggle is checked.
 */
package app.ui;

import android.widget.CompoundButton;

import com.alberen.ethiopiantv.SleepTimeActivity;

public final class SleepTimeCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final SleepTimeActivity activity;
    public final int type;

    public SleepTimeCheckListener(SleepTimeActivity act, int _type) {
        type = _type;
        activity = act;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (type == 0) {
            activity.scheduleSleep();
        } else if (SleepTimeActivity.sleepToggle.isChecked()) {
            activity.scheduleSleep();
        } else
            return;
    }
}
