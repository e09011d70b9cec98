/*
 * Click listener for the drawer header's day/night row. It flips the night flag, stores it in the
 * shared preferences, swaps the icon and recreates the activity so the theme is applied on
 * rebuild. Kinds other than 3 do nothing.
 */
package app.ui;

import android.view.View;

import com.alberen.ethiopiantv.MainActivity;
import com.alberen.ethiopiantv.R;

/**
 * Merged click listener; the int picks the case. 3: the drawer header's day/night row.
 */
public final class NightModeClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public NightModeClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 3: {
                // Flips the stored theme and redraws the screen in it; onCreate reads isNightMode.
                MainActivity activity = (MainActivity) owner;
                boolean night = !activity.isNightMode;
                // The flag is written before recreate(), so the rebuilt activity reads the new
                // value. apply() updates the in-memory copy at once.
                MainActivity.preferences.edit().putBoolean("isNightMode", night).apply();
                activity.isNightMode = night;
                activity.dayModeImage.setImageResource(night ? R.drawable.sun : R.drawable.moon);
                // Setting the icon just above this keeps it right until the rebuilt screen draws
                // its own.
                activity.recreate();
                break;
            }
        }
    }
}
