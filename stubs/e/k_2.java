// Stand-in for AppCompat's AlertDialog.Builder under its short name: the same builder as dialog.DialogBuilder.
package e;

import android.content.Context;

public class k_2 extends dialog.DialogBuilder {
    public k_2(Context context) {
        super(context);
    }

    @Override
    public l_2 create() {
        return new l_2(context);
    }
}
