// Stand-in for the billing library's shaded Guava ImmutableList.of(item): a read-only list of one item.
package shaded;

import java.util.AbstractList;

public final class SingletonList extends AbstractList {
    private final Object item;

    /**
     * A null item is accepted in this stub, unlike Guava's ImmutableList.of, which throws
     * NullPointerException.
     */
    public SingletonList(Object item) {
        this.item = item;
    }

    @Override
    public final Object get(int index) {
        if (index != 0) {
            throw new IndexOutOfBoundsException("index: " + index);
        }
        return this.item;
    }

    @Override
    public final int size() {
        return 1;
    }

    public final UnmodifiableIterator unmodifiableIterator() {
        return new SingleItemIterator(this.item);
    }
}
