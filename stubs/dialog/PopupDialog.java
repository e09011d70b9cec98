// Stand-in for AppCompat's AlertDialog: a real Dialog showing its controller's custom view.
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

public class PopupDialog extends Dialog {
    public final DialogController controller = new DialogController();

    public PopupDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (controller.view != null) {
            if (controller.view.getParent() instanceof ViewGroup) {
                ((ViewGroup) controller.view.getParent()).removeView(controller.view);
            }
            setContentView(controller.view);
        } else if (controller.viewLayoutResId != 0) {
            setContentView(controller.viewLayoutResId);
        }
    }

    /** dismiss. */
    public final void i() {
        dismiss();
    }
}
