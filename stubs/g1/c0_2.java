// Stand-in for AndroidX NavDeepLinkBuilder: an intent that opens the activity at a list of destinations.
package g1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class c0_2 {
    final Context context;
    /** The intent started. */
    public final Intent c;
    /** The graph. */
    public h0_2 d;
    /** The destinations, in order. */
    public final List<b0_2> e = new ArrayList<>();
    /** The global arguments. */
    public Bundle v;

    public c0_2(v_2 navController) {
        context = navController.b;
        c = context instanceof Activity ? new Intent(context, context.getClass())
                : context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        c.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        d = navController.j();
    }

    /** verifyAllDestinations: every destination must be in the graph. */
    public void h() {
        for (b0_2 destination : e) {
            // findNode looks in this graph and its parents but not in nested graphs, while
            // AndroidX searches the whole graph.
            if (d.findNode(destination.a) == null) {
                throw new IllegalArgumentException("Navigation destination " + destination.a + " cannot be found in the navigation graph " + d.x);
            }
        }
    }

    /** createTaskStackBuilder: the intent with the destination ids and arguments. */
    public Stack a() {
        if (e.isEmpty()) {
            throw new IllegalStateException("You must call setDestination() or addDestination() before constructing the deep link");
        }
        int[] ids = new int[e.size()];
        ArrayList<Bundle> args = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            ids[i] = e.get(i).a;
            args.add(e.get(i).b);
        }
        // The global arguments in v never reach the intent, while AndroidX adds them under the
        // deepLinkExtras key.
        c.putExtra("android-support-nav:controller:deepLinkIds", ids);
        c.putParcelableArrayListExtra("android-support-nav:controller:deepLinkArgs", args);
        return new Stack(context, c);
    }

    /** The task stack of the deep link (TaskStackBuilder). */
    public static final class Stack {
        final Context context;
        final Intent intent;

        Stack(Context context, Intent intent) {
            this.context = context;
            this.intent = intent;
        }

        /** startActivities. */
        public void q() {
            context.startActivities(new Intent[] {new Intent(intent)});
        }
    }
}
