// Stand-in for the Firebase Realtime Database value listener.
package m9;

import com.google.android.gms.common.internal.s_2;

public interface f_2 {
    /** The node's data (its value is null when the node does not exist). */
    void d(s_2 snapshot);

    /** The read was cancelled (the data could not be read). */
    void h();
}
