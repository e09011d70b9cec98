// Stand-in for AppCompat's AlertController: the custom view an alert dialog shows.
package dialog;

import android.view.View;

public final class DialogController {
    public View view;
    public int viewLayoutResId;
    public boolean viewSpacingSpecified;
}
