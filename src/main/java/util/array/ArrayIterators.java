/*
 * Factory that wraps an array in an ArrayIterator, typed as a raw Iterator; the class cannot be
 * instantiated.
 */
package util.array;

import java.util.Iterator;

public final class ArrayIterators {

    private ArrayIterators() {
    }

    /**
     * A read-only iterator over array, in order.
     */
    public static Iterator iterator(Object[] array) {
        return new ArrayIterator(array);
    }
}
