/*
 * Lets the user set a sleep time at which AlarmManager broadcasts to TimeReceiver. The choice is
 * saved under "sleepTime" as text like "10:30 PM", with "*7" appended when it repeats daily;
 * onCreate reads it back to restore the toggle, switch and label, and TimeReceiver clears it after
 * a one-time alarm. The toggle and switch report changes to SleepTimeCheckListener, and the static
 * toggle, switch and sleepTimeActive let TimeReceiver reset this screen's controls.
 */
package com.alberen.ethiopiantv;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.util.Calendar;

import app.ui.SleepTimeCheckListener;

public class SleepTimeActivity extends AppCompatActivity {

    public TimePicker timePicker;
    public SharedPreferences preferences;
    public static Switch everyDaySwitch;
    public AlarmManager alarmManager, repeatAlarmManager;
    public PendingIntent alarmIntent;
    public static ToggleButton sleepToggle;
    public TextView sleepText;
    /**
     * Set in onCreate; TimeReceiver checks it before touching the static toggle and switch.
     */
    public static boolean sleepTimeActive;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = getSharedPreferences("selectedPrefs", MODE_PRIVATE);
        try {
            if (preferences.getBoolean("isNightMode", true))
                setTheme(R.style.customTheme2);
            else
                setTheme(R.style.customTheme1);
        }
        catch (Exception e) {}

        setContentView(R.layout.sleep_time_layout);

        sleepText = findViewById(R.id.textView);
        timePicker = findViewById(R.id.timePicker);

        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        repeatAlarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        sleepToggle = findViewById(R.id.toggleButton);
        everyDaySwitch = findViewById(R.id.everyDaySwitch);

        // A repeating time is stored with "*7", which is stripped for the label and turns the
        // switch on; for example "07:05 AM*7" shows "Sleep at 07:05 AM" with the switch checked.
        String sleepTime = preferences.getString("sleepTime", "");
        if(!sleepTime.equals("")) {
            sleepToggle.setChecked(true);
            sleepText.setText("Sleep at "+ sleepTime.replace("*7", ""));

            if(sleepTime.contains("*7"))
                everyDaySwitch.setChecked(true);
        }

        sleepToggle.setOnCheckedChangeListener(new SleepTimeCheckListener(this, 0));
        everyDaySwitch.setOnCheckedChangeListener(new SleepTimeCheckListener(this, 1));

        sleepTimeActive = true;
    }


     /**
      * Schedules the alarm when the toggle is on and cancels it when off; any exception is
      * swallowed, leaving prefs and alarms as far as the failing step got.
      */
     public final void scheduleSleep() {
         try {

             SharedPreferences.Editor editor = preferences.edit();

             if (sleepToggle.isChecked()) {

                 Calendar calendar = Calendar.getInstance();
                 int hour = timePicker.getCurrentHour();
                 int minute = timePicker.getCurrentMinute();

                 // Set the sleep time
                 calendar.set(Calendar.HOUR_OF_DAY, hour);
                 calendar.set(Calendar.MINUTE, minute);

                 // Converts 24-hour to 12-hour text: hour 0 gives "12:xx AM", 12 gives "12:xx PM"
                 // and 13 gives "01:xx PM".
                 String amPm = hour > 11 ? "PM" : "AM";
                 hour = hour % 12;
                 hour = hour != 0 ? hour : 12;

                 DecimalFormat df = new DecimalFormat("00");

                 String time = df.format(hour) + ":" + df.format(minute);
                 time += (" " + amPm);

                 Intent intent = new Intent(this, TimeReceiver.class);
                 // Request code 0 and an intent for the same receiver give an equal PendingIntent
                 // each time, so the cancel below removes an alarm set earlier before the new one
                 // is set.
                 alarmIntent = PendingIntent.getBroadcast(this, 0, intent,  PendingIntent.FLAG_IMMUTABLE);


                 Calendar c = Calendar.getInstance();
                 long currentTime = c.getTimeInMillis();
                 long alarmTime = calendar.getTimeInMillis();
                 // Leftover seconds and milliseconds from now are cut so the alarm fires at the
                 // start of the chosen minute; a time already passed today moves one day ahead, so
                 // choosing 08:00 at 09:15 schedules tomorrow at 08:00.
                 alarmTime = alarmTime - (alarmTime % (60 * 1000));

                 if(currentTime > alarmTime)
                     alarmTime += (24 * 60 * 60 * 1000);

                 sleepText.setText("Sleep at " + time.replace("*7", ""));

                 alarmManager.cancel(alarmIntent);
                 alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, alarmIntent);

                 // With the switch on, the same PendingIntent also gets a 24-hour repeat from
                 // alarmTime, and "*7" marks the stored text as daily.
                 if(everyDaySwitch.isChecked()) {
                     repeatAlarmManager.cancel(alarmIntent);
                     repeatAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmTime, 24 * 60 * 60 * 1000, alarmIntent);
                     time += "*7";
                 }

                 editor.putString("sleepTime", time);
                 editor.apply();

                 long millis = alarmTime;
                 long hours = (millis / (60 * 60 * 1000)) % 24;
                 long minutes = (millis / (60 * 1000)) % 60;

                 Toast.makeText(this, "Sleep time ON", Toast.LENGTH_SHORT).show();
             } else {
                 editor.putString("sleepTime", "");
                 editor.apply();

                 sleepText.setText("");

                 Toast.makeText(this, "Sleep time OFF", Toast.LENGTH_SHORT).show();
                 // Rebuild the alarm's intent when it was scheduled before this screen was opened
                 if (alarmIntent == null)
                     alarmIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, TimeReceiver.class), PendingIntent.FLAG_IMMUTABLE);
                 // Cancelling through both managers with the same PendingIntent clears the
                 // one-time and the repeating schedule.
                 alarmManager.cancel(alarmIntent);
                 repeatAlarmManager.cancel(alarmIntent);
             }
         }
         catch (Exception e){}
    }

}
