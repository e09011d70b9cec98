// Stand-in for AppCompat's AlertDialog.Builder: makes the dialog for a context.
package dialog;

import android.content.Context;

public class DialogBuilder {
    public final Context context;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public PopupDialog create() {
        return new PopupDialog(context);
    }
}
