// Stand-in for Kotlin's Pair.
package dd;

public final class c_2 {
    public final String a;
    public final Object b;

    public c_2(String first, Object second) {
        a = first;
        b = second;
    }
}
