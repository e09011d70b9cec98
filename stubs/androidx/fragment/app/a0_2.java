// Stand-in for AndroidX FragmentHostCallback: the host activity a fragment is attached to.
package androidx.fragment.app;

public final class a0_2 {
    public final FragmentActivity e;

    public a0_2(FragmentActivity activity) {
        e = activity;
    }
}
