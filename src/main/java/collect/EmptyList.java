/*
 * Shared empty list: size is always 0 and every get throws. AbstractList makes add and set throw
 * UnsupportedOperationException, so the list cannot grow.
 */
package collect;

import java.util.AbstractList;

/**
 * A list with no elements.
 */
public final class EmptyList extends AbstractList {
    public static final EmptyList INSTANCE = new EmptyList();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
