/*
 * Handles a tap for one button of a ContactActivity, chosen by the index given at construction.
 * Index 0 finishes the activity; 1 to 5 open contacts[index - 1] with a VIEW intent on the parsed
 * URI, and any other index opens contacts[5]. When the array is too short for that slot, a short
 * "Not available." toast shows instead. Any exception while checking, parsing or starting is
 * caught and ignored, so the tap then does nothing.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.alberen.ethiopiantv.ContactActivity;

public final class ContactClickListener implements android.view.View.OnClickListener {

  /**
   * Fixed per listener; for example index 3 reads contacts[2] and needs at least three entries.
   */
  public final int index;

  public final ContactActivity activity;

  public ContactClickListener(ContactActivity contactActivity, int index)
  {
    this.index = index;
    activity = contactActivity;
  }

  @Override
  public final void onClick(View v)
  {
    switch (index) {
      case 0: {
        activity.finish();
        return;}
      case 1: {
        Intent i = null;
        try {
          // Reading length inside the try means a null contacts array also ends in the empty
          // catch.
          if (activity.contacts.length > 0) {
            i = new Intent("android.intent.action.VIEW",
                Uri.parse(activity.contacts[0]));
            // If no installed app handles the URI, startActivity throws and the catch below hides
            // it.
            activity.startActivity(i);
          } else {
            Toast.makeText(activity, "Not available.", Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
        }
        return;}
      case 2: {
        Intent i2 = null;
        try {
          if (activity.contacts.length > 1) {
            i2 = new Intent("android.intent.action.VIEW",
                Uri.parse(activity.contacts[1]));
            activity.startActivity(i2);
          } else {
            Toast.makeText(activity, "Not available.", Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
        }
        return;}
      case 3: {
        Intent i3 = null;
        try {
          if (activity.contacts.length > 2) {
            i3 = new Intent("android.intent.action.VIEW",
                Uri.parse(activity.contacts[2]));
            activity.startActivity(i3);
          } else {
            Toast.makeText(activity, "Not available.", Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
        }
        return;}
      case 4: {
        Intent i4 = null;
        try {
          if (activity.contacts.length > 3) {
            i4 = new Intent("android.intent.action.VIEW",
                Uri.parse(activity.contacts[3]));
            activity.startActivity(i4);
          } else {
            Toast.makeText(activity, "Not available.", Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
        }
        return;}
      case 5: {
        Intent i5 = null;
        try {
          if (activity.contacts.length > 4) {
            i5 = new Intent("android.intent.action.VIEW",
                Uri.parse(activity.contacts[4]));
            activity.startActivity(i5);
          } else {
            Toast.makeText(activity, "Not available.", Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
        }
        return;}
      // Negative indexes and any above 5 land here and use the sixth entry.
      default: {
        Intent i6 = null;
        try {
          if (activity.contacts.length > 5) {
            i6 = new Intent("android.intent.action.VIEW",
                Uri.parse(activity.contacts[5]));
            activity.startActivity(i6);
          } else {
            Toast.makeText(activity, "Not available.", Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
        }
      }
    }
  }
}
