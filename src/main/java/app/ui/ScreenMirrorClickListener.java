package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alberen.ethiopiantv.R;
import com.alberen.ethiopiantv.ScreenMirrorActivity;

// Handles the button clicks of ScreenMirrorActivity
public final class ScreenMirrorClickListener implements View.OnClickListener {

    // Access to the ScreenMirrorActivity
    public final ScreenMirrorActivity screen;
    // This shows the type of button, thus what kind of function:
    // 0 for finish
    // 1 for launching the casting option
    public final int type;

    public ScreenMirrorClickListener(ScreenMirrorActivity _screen, int _type) {
        type = _type;
        screen = _screen;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 closes the screen, and any other value opens the system cast settings.
        if (type == 0) {
            screen.finish();
        } else {
            // startActivity throws ActivityNotFoundException when no screen handles the cast
            // settings action; the toast then reports it as unsupported.
            try {
                Intent intent = new Intent("android.settings.CAST_SETTINGS");
                screen.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(screen.getApplicationContext(), R.string.not_supported, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
