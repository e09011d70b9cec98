// Stand-in for the Kotlin/Navigation helpers: the activity's NavController and Kotlin's null checks.
package va;

import android.app.Activity;
import android.view.ViewGroup;

import g1.v_2;

public final class a_2 {

    /** findNavController(activity): the controller of the nav host container (id nav_host_fragment) of the activity's layout. */
    public static v_2 z(Activity activity) {
        int hostId = activity.getResources().getIdentifier("nav_host_fragment", "id", activity.getPackageName());
        ViewGroup host = hostId == 0 ? null : activity.findViewById(hostId);
        if (host == null) {
            throw new IllegalStateException("Activity " + activity + " does not have a NavController set on nav_host_fragment");
        }
        // Navigation throws when no NavHostFragment has set a controller, but this makes one on
        // the first call and keeps it as the host's tag.
        if (!(host.getTag() instanceof v_2)) {
            host.setTag(new v_2(activity, host));
        }
        return (v_2) host.getTag();
    }

    /** checkNotNullParameter. */
    public static void o(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** checkNotNull. */
    public static void k(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** checkNotNullExpressionValue. */
    public static void m(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
