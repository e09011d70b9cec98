// Stand-in for AndroidX Fragment under its short name: the same class as Fragment.
package androidx.fragment.app;

public class y_2 extends Fragment {
}
