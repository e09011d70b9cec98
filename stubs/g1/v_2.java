// Stand-in for AndroidX NavController: a back stack of destinations whose fragments are shown in the host container.
package g1;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class v_2 {

    public interface OnDestinationChangedListener {
        void onDestinationChanged(v_2 controller, f0_2 destination, Bundle arguments);
    }

    /** A lazily made value (Kotlin's Lazy). */
    public static final class Lazy<T> {
        final java.util.function.Supplier<T> initializer;
        T value;

        Lazy(java.util.function.Supplier<T> initializer) {
            this.initializer = initializer;
        }

        /**
         * Unlike Kotlin's lazy, which is synchronized by default and runs its initializer once,
         * this has no locking and runs the initializer again whenever it returned null.
         */
        public T getValue() {
            if (value == null) {
                value = initializer.get();
            }
            return value;
        }
    }

    /** A back stack entry: a destination, its arguments and, for a screen, the fragment shown. */
    public static final class Entry {
        public final f0_2 destination;
        public final Bundle arguments;
        Fragment fragment;

        Entry(f0_2 destination, Bundle arguments) {
            this.destination = destination;
            this.arguments = arguments;
        }
    }

    /** The activity hosting the navigation. */
    public final Activity b;
    /** The graph. */
    public h0_2 c;
    /** deepLinkHandled. */
    public boolean f;
    /** The back stack. */
    public final ArrayDeque<Entry> g = new ArrayDeque<>();
    /** The graph inflater. */
    public final Lazy<k0_2> B;
    final ViewGroup container;
    final List<OnDestinationChangedListener> listeners = new ArrayList<>();

    public v_2(Activity activity, ViewGroup container) {
        b = activity;
        this.container = container;
        B = new Lazy<>(() -> new k0_2(activity));
    }

    /** currentDestination. */
    public f0_2 h() {
        return g.isEmpty() ? null : g.peekLast().destination;
    }

    /** getGraph. */
    public h0_2 j() {
        if (c == null) {
            throw new IllegalStateException("You must call setGraph() before calling getGraph()");
        }
        return c;
    }

    /** destinationCountOnBackStack: entries that are not graphs. */
    public int i() {
        int count = 0;
        for (Entry entry : g) {
            if (!(entry.destination instanceof h0_2)) {
                count++;
            }
        }
        return count;
    }

    /** addOnDestinationChangedListener: told at once about the current destination. */
    public void b(OnDestinationChangedListener listener) {
        listeners.add(listener);
        if (!g.isEmpty()) {
            listener.onDestinationChanged(this, g.peekLast().destination, g.peekLast().arguments);
        }
    }

    public void removeListener(OnDestinationChangedListener listener) {
        listeners.remove(listener);
    }

    /** setGraph(graph, startArgs): clears the back stack and shows the start destination. */
    public void u(h0_2 graph, Bundle startArgs) {
        while (!g.isEmpty()) {
            hide(g.removeLast());
        }
        c = graph;
        g.add(new Entry(graph, startArgs));
        push(graph.findNode(graph.B), startArgs);
        c();
    }

    /** findDestination(graph, id). */
    public static f0_2 f(h0_2 graph, int destinationId) {
        return graph.findNode(destinationId);
    }

    /** navigate(destinationId). */
    public void navigate(int destinationId, Bundle args) {
        f0_2 destination = j().findNode(destinationId);
        if (destination == null) {
            throw new IllegalArgumentException("Navigation destination " + destinationId + " is unknown to this NavController");
        }
        if (destination instanceof h0_2) {
            destination = i8.e_2.G((h0_2) destination);
        }
        push(destination, args);
        c();
    }

    /** onNavDestinationSelected: pops to the start destination and shows the item's destination once on top. */
    public boolean navigateTo(int destinationId) {
        if (c == null || c.findNode(destinationId) == null) {
            return false;
        }
        o(i8.e_2.G(c).x, false, false);
        f0_2 current = h();
        if (current == null || current.x != destinationId) {
            navigate(destinationId, null);
        } else {
            c();
        }
        return h() != null && h().x == destinationId;
    }

    /** popBackStackInternal(destinationId, inclusive, saveState): pops down to that destination. */
    public boolean o(int destinationId, boolean inclusive, boolean saveState) {
        // saveState is ignored: popped fragments are dropped by hide, so no state is kept for
        // later, unlike NavController.
        boolean found = false;
        for (Entry entry : g) {
            found |= entry.destination.x == destinationId;
        }
        if (!found) {
            return false;
        }
        boolean popped = false;
        while (!g.isEmpty()) {
            Entry top = g.peekLast();
            if (top.destination.x == destinationId && !inclusive) {
                break;
            }
            hide(g.removeLast());
            popped = true;
            if (top.destination.x == destinationId) {
                break;
            }
        }
        return popped;
    }

    /** dispatchOnDestinationChanged: shows the top destination's fragment and tells the listeners. */
    public boolean c() {
        while (!g.isEmpty() && g.peekLast().destination instanceof h0_2 && g.size() > 1) {
            g.removeLast();
        }
        if (g.isEmpty() || g.peekLast().destination instanceof h0_2) {
            g.clear();
            return false;
        }
        Entry top = g.peekLast();
        if (top.fragment == null || !top.fragment.s()) {
            show(top);
        }
        for (OnDestinationChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDestinationChanged(this, top.destination, top.arguments);
        }
        return true;
    }

    void push(f0_2 destination, Bundle args) {
        if (!g.isEmpty() && !(g.peekLast().destination instanceof h0_2)) {
            hide(g.peekLast());
        }
        g.add(new Entry(destination, args));
    }

    void show(Entry entry) {
        try {
            // A new instance is made on every show, and the entry's arguments are never set on it,
            // unlike FragmentNavigator, which passes them as the fragment's arguments and restores
            // a back stack entry's fragment state.
            entry.fragment = (Fragment) Class.forName(entry.destination.className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to instantiate fragment " + entry.destination.className, e);
        }
        ((FragmentActivity) b).getSupportFragmentManager().replace(container.getId(), entry.fragment, String.valueOf(entry.destination.x));
    }

    void hide(Entry entry) {
        if (entry.fragment != null) {
            ((FragmentActivity) b).getSupportFragmentManager().remove(entry.fragment);
            entry.fragment = null;
        }
    }
}
