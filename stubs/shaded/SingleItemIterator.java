// Stand-in for the billing library's shaded Guava single-element iterator; done turns true once the item is taken.
package shaded;

import java.util.NoSuchElementException;

public final class SingleItemIterator extends UnmodifiableIterator {
    public boolean done;
    private final Object item;

    public SingleItemIterator(Object item) {
        this.item = item;
    }

    @Override
    public final boolean hasNext() {
        return !this.done;
    }

    @Override
    public final Object next() {
        if (this.done) {
            throw new NoSuchElementException();
        }
        this.done = true;
        return this.item;
    }
}
