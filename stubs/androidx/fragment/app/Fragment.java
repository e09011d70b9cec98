// Stand-in for AndroidX Fragment: only the members this app calls.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** Host: set while the fragment is attached to a fragment manager. */
    public a0_2 K;
    /** Has an options menu. */
    public boolean U;
    /** Set by lifecycle overrides to show the base was reached. */
    public boolean W;
    boolean added;
    boolean hidden;
    boolean retainInstance;
    r0_2 manager;
    r0_2 childManager;
    int containerId;
    String tag;
    View view;

    /** onCreateView. */
    public View A(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** onResume. */
    public void G() {
        W = true;
    }

    public void onPause() {
        W = true;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    /** requireContext. */
    public final Context m() {
        if (K == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return K.e;
    }

    /** requireContext().getResources(). */
    public final Resources p() {
        return m().getResources();
    }

    /** getActivity. */
    public final FragmentActivity k() {
        return K == null ? null : K.e;
    }

    /** getChildFragmentManager. */
    public final r0_2 l() {
        if (childManager == null) {
            if (K == null) {
                throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
            }
            childManager = new r0_2(K.e);
        }
        return childManager;
    }

    /** isAdded. */
    public final boolean s() {
        return K != null && added;
    }

    /** isHidden. */
    public final boolean t() {
        return hidden;
    }

    /** startActivity. */
    public final void U(Intent intent) {
        if (K == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to Activity");
        }
        K.e.startActivity(intent);
    }

    /** setRetainInstance(true). */
    public final void S() {
        // Only sets a flag; nothing in this stub keeps the fragment across a configuration change,
        // as AndroidX's manager does.
        retainInstance = true;
    }
}
