// Stand-in for AppCompat's Toolbar: the platform toolbar view.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    boolean backInvokedCallbackEnabled;

    public Toolbar(Context context) {
        super(context);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackInvokedCallbackEnabled(boolean enabled) {
        // Only stored in this stub; AppCompat's Toolbar uses it to register a back callback.
        backInvokedCallbackEnabled = enabled;
    }
}
