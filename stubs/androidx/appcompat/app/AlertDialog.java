// Stand-in for AppCompat's AlertDialog and its Builder: a real Dialog showing its controller's custom view.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

public class AlertDialog extends Dialog {
    public final AlertController controller = new AlertController();

    public AlertDialog(Context context) {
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

    public static class Builder {
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Makes a bare dialog; AppCompat's create also applies the builder's title, message,
         * buttons and cancel settings.
         */
        public AlertDialog create() {
            return new AlertDialog(context);
        }
    }
}
