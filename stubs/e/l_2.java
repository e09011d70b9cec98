// Stand-in for AppCompat's AlertDialog under its short name: the same dialog as dialog.PopupDialog.
package e;

import android.content.Context;

public class l_2 extends dialog.PopupDialog {
    public l_2(Context context) {
        super(context);
    }
}
