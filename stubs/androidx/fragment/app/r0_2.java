// Stand-in for AndroidX FragmentManager: attaches fragments, makes their views in containers and drives resume/pause.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class r0_2 {
    final FragmentActivity activity;
    final List<Fragment> fragments = new ArrayList<>();
    boolean resumed;

    public r0_2(FragmentActivity activity) {
        this.activity = activity;
    }

    void attach(Fragment fragment, int containerId, String tag) {
        fragment.K = new a0_2(activity);
        fragment.manager = this;
        fragment.added = true;
        fragment.hidden = false;
        fragment.containerId = containerId;
        fragment.tag = tag;
        fragments.add(fragment);
    }

    /** Adds the fragment to the container: attaches it, makes its view with A(), places the view, resumes it when the host is resumed. */
    public View add(ViewGroup container, Fragment fragment, String tag) {
        // Runs at once, unlike an AndroidX transaction, which is committed later on the main
        // thread unless it is executed right away.
        attach(fragment, container.getId(), tag);
        View view = fragment.A(LayoutInflater.from(container.getContext()), container);
        fragment.view = view;
        if (view != null && view.getParent() == null) {
            container.addView(view);
        }
        if (resumed) {
            resume(fragment);
        }
        if (fragment.U) {
            activity.invalidateOptionsMenu();
        }
        return view;
    }

    /** replace(containerId, fragment, tag): removes the fragments of that container and adds this one. */
    public void replace(int containerId, Fragment fragment, String tag) {
        for (Fragment old : new ArrayList<>(fragments)) {
            if (old.containerId == containerId) {
                remove(old);
            }
        }
        // A container id that is not in the activity's view gives null here and a
        // NullPointerException in add, where AndroidX reports that no view was found for the id.
        add((ViewGroup) activity.findViewById(containerId), fragment, tag);
    }

    public void remove(Fragment fragment) {
        if (!fragments.remove(fragment)) {
            return;
        }
        if (resumed) {
            fragment.onPause();
        }
        if (fragment.childManager != null) {
            fragment.childManager.pauseAll();
        }
        fragment.added = false;
        View view = fragment.view;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (fragment.U) {
            activity.invalidateOptionsMenu();
        }
    }

    public List<Fragment> getFragments() {
        return new ArrayList<>(fragments);
    }

    void resume(Fragment fragment) {
        fragment.G();
        if (fragment.childManager != null) {
            fragment.childManager.resumeAll();
        }
    }

    void resumeAll() {
        resumed = true;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            resume(fragment);
        }
    }

    void pauseAll() {
        resumed = false;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.onPause();
            if (fragment.childManager != null) {
                fragment.childManager.pauseAll();
            }
        }
    }

    boolean createOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean any = false;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (fragment.added && !fragment.hidden && fragment.U) {
                fragment.onCreateOptionsMenu(menu, inflater);
                any = true;
            }
        }
        return any;
    }
}
