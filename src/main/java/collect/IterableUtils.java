/*
 * Copies any iterable into a fresh ArrayList in iteration order. A Collection goes through the
 * copy constructor in one step; anything else is walked element by element, so the result never
 * shares storage with the input.
 */
package collect;

import java.util.ArrayList;
import java.util.Collection;

public final class IterableUtils {

    // A new list with the elements in iteration order.
    public static ArrayList toArrayList(Iterable iterable) {
        if (iterable instanceof Collection) {
            return new ArrayList((Collection) iterable);
        }
        ArrayList list = new ArrayList();
        for (Object item : iterable) {
            list.add(item);
        }
        return list;
    }
}
