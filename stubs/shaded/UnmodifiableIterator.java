// Stand-in for the billing library's shaded Guava UnmodifiableIterator.
package shaded;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
