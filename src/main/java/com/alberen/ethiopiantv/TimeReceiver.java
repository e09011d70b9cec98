/*
 * Runs when the sleep alarm fires: pauses the radio through FM_Service's static player and flags,
 * pauses the video when VideoStream reports its player active, and clears the saved sleep time
 * unless it is marked "*7" for daily repeat. Any exception is swallowed, so later steps are
 * skipped.
 */
package com.alberen.ethiopiantv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import b4.q2_2;

public class TimeReceiver extends BroadcastReceiver {

    public SharedPreferences preferences;

    @Override
    public final void onReceive(Context context, Intent intent) {

        try {
            preferences = context.getSharedPreferences("selectedPrefs", Context.MODE_PRIVATE);

            if (FM_Service.playing) {
                q2_2 player = FM_Service.player;
                player.W();
                player.b.o0();
                FM_Service.paused = true;
                FM_Service.playing = false;
                Toast.makeText(context, "Sleep Timer pause the radio", Toast.LENGTH_SHORT).show();
            }

            if (VideoStream.playerActive) {
                VideoStream.player.f(false);
                Toast.makeText(context, "Sleep Timer pause the video", Toast.LENGTH_SHORT).show();
            }

            SharedPreferences.Editor editor;

            // A one-time alarm resets the stored time and, once SleepTimeActivity has set
            // sleepTimeActive, unchecks that screen's static toggle and switch; a daily one keeps
            // both.
            if(!preferences.getString("sleepTime", "").contains("*7")) {
                editor = preferences.edit();
                editor.putString("sleepTime", "");
                editor.apply();

                if (SleepTimeActivity.sleepTimeActive) {
                    SleepTimeActivity.sleepToggle.setChecked(false);
                    SleepTimeActivity.everyDaySwitch.setChecked(false);
                }
            }
        }
        catch (Exception e){}
    }
}
