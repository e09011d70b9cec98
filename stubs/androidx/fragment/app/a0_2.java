// Stand-in for AndroidX FragmentHostCallback: the host activity a fragment is attached to.
package androidx.fragment.app;

public final class a0_2 {
    public final b0_2 e;

    public a0_2(b0_2 activity) {
        e = activity;
    }
}
