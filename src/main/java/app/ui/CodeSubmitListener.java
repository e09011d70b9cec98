package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alberen.ethiopiantv.MainActivity;
import com.alberen.ethiopiantv.R;

// This class listens for code submission
public final class CodeSubmitListener implements View.OnClickListener {

    // The dialog in which the code is submitted
    public final AlertDialog dialog;
    // Access to the MainActivity
    public final MainActivity activity;
    // The text edit box of the code submit dialog
    public final EditText input;

    public CodeSubmitListener(MainActivity activity1, EditText editText1, AlertDialog dialog1) {
        activity = activity1;
        input = editText1;
        dialog = dialog1;
    }

    @Override
    public final void onClick(View v) {
        SharedPreferences preferences = MainActivity.preferences;
        EditText editText = input;
        String submitedCode = editText.getText().toString();
        if (submitedCode.equals("")) {
            // Empty input leaves the dialog open and only turns the hint red.
            editText.setHintTextColor(activity.getResources().getColor(R.color.red));
        } else {
            // Dismiss the dialog if a code is submitted
            dialog.dismiss();
            // If it's a link, keep only the last part as the code
            String [] withSlash = submitedCode.split("/");
            // A link keeps only the text after its last slash. "x/abc/" gives "abc", because split
            // drops the trailing empty part.
            if (withSlash.length > 1) {
                submitedCode = withSlash[withSlash.length - 1];
            }

            int messageToShow;
            // Check if the code is on the list of codes
            if (MainActivity.preferences.getString("TNI", "").contains(submitedCode + "<cd>")) {
                String submitProps = MainActivity.preferences.getString("cd", "");
                // Counts as a duplicate whenever "cd" already contains the code as a substring.
                if (submitProps.contains(submitedCode)) {
                    messageToShow = R.string.duplicate;
                } else {
                    Toast.makeText(activity, R.string.success, Toast.LENGTH_SHORT).show();
                    submitProps += submitedCode;
                    SharedPreferences.Editor editor = MainActivity.preferences.edit();
                    editor.putString("cd", submitProps);
                    editor.apply();
                    // Update UI
                    activity.recreate();
                    // Returns right after recreate, so no second toast is shown.
                    return;
                }
            } else {
                messageToShow = R.string.failed;
            }
            Toast.makeText(activity, messageToShow, Toast.LENGTH_SHORT).show();
        }
    }
}
