/*
 * Gives the exact size of a Collection and a fixed 10 for anything else. It never iterates, so a
 * one-shot iterable is never consumed.
 */
package collect;

import java.util.Collection;

public final class CollectionUtils {

    // The size of a collection; 10 for any other iterable, whose size is not known.
    public static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
