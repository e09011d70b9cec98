// Stand-in for Guava's UnmodifiableListIterator: a list iterator that can't change its list.
package t8;

import java.util.ListIterator;

public abstract class d2_2<E> implements ListIterator<E> {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException("unmodifiable list");
    }

    @Override
    public final void set(E e) {
        throw new UnsupportedOperationException("unmodifiable list");
    }

    @Override
    public final void add(E e) {
        throw new UnsupportedOperationException("unmodifiable list");
    }
}
