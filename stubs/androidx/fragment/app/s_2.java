// Stand-in for AndroidX DialogFragment: a fragment whose view is shown in a real Dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

public class s_2 extends y_2 implements DialogInterface.OnDismissListener {
    /** The dialog, made by show. */
    public Dialog y0;
    boolean dismissed = true;

    /** show(fragmentManager, tag): attaches the fragment, makes its view and shows it in a dialog. */
    public void Y(r0_2 fragmentManager, String tag) {
        // Shows the dialog at once and calls G directly; AndroidX's show only commits a
        // transaction, and the dialog appears when the fragment starts.
        dismissed = false;
        fragmentManager.attach(this, 0, tag);
        y0 = new Dialog(k());
        y0.setOnDismissListener(this);
        View content = A(LayoutInflater.from(y0.getContext()), null);
        view = content;
        if (content != null) {
            y0.setContentView(content);
        }
        y0.show();
        G();
    }

    /** dismissInternal(allowStateLoss, fromOnDismiss). */
    public void V(boolean allowStateLoss, boolean fromOnDismiss) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        if (y0 != null) {
            y0.setOnDismissListener(null);
            y0.dismiss();
            if (!fromOnDismiss) {
                onDismiss(y0);
            }
        }
        if (manager != null) {
            manager.remove(this);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        V(true, true);
    }
}
