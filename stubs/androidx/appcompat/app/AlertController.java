// Stand-in for AppCompat's AlertController: the custom view an alert dialog shows.
package androidx.appcompat.app;

import android.view.View;

public final class AlertController {
    public View view;
    public int viewLayoutResId;
    public boolean viewSpacingSpecified;
}
