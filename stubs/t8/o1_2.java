// Stand-in for Guava's RegularImmutableList: an immutable list over an array.
package t8;

public final class o1_2<E> extends o0_2<E> {
    private final Object[] items;

    public o1_2(Object[] items) {
        this.items = items.clone();
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
