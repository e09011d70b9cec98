// Stand-in for AndroidX bundleOf: a Bundle from key/value pairs.
package qb;

import android.os.Bundle;
import android.os.Parcelable;

public final class u_2 {
    public static Bundle d(dd.c_2... pairs) {
        Bundle bundle = new Bundle(pairs.length);
        for (dd.c_2 pair : pairs) {
            Object value = pair.b;
            if (value == null) {
                bundle.putString(pair.a, null);
            } else if (value instanceof Parcelable) {
                bundle.putParcelable(pair.a, (Parcelable) value);
            } else if (value instanceof String) {
                bundle.putString(pair.a, (String) value);
            } else {
                // androidx bundleOf also takes numbers, booleans, arrays and Serializable values,
                // but here they throw.
                throw new IllegalArgumentException("Illegal value type " + value.getClass().getCanonicalName() + " for key \"" + pair.a + "\"");
            }
        }
        return bundle;
    }
}
