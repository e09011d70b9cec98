// Stand-in for Guava's ImmutableList: a list that can't be changed.
package t8;

import java.util.AbstractList;

public abstract class o0_2<E> extends AbstractList<E> {
    /** of(e1, e2, e3). */
    public static <E> o1_2<E> H(E e1, E e2, E e3) {
        return new o1_2<>(new Object[] {e1, e2, e3});
    }

    /** of(e). */
    public static <E> o1_2<E> J(E e) {
        return new o1_2<>(new Object[] {e});
    }

    @Override
    public a_2<E> listIterator(int index) {
        return new a_2<>(this, index);
    }

    /** listIterator(). */
    public d2_2<E> A_2() {
        return listIterator(0);
    }
}
