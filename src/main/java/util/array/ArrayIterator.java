/*
 * Iterates over an array kept by reference, so later writes to the array show up in what next
 * returns; remove is unsupported.
 */
package util.array;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class ArrayIterator implements Iterator {
    private int index;
    private final Object[] array;

    public ArrayIterator(Object[] array) {
        NullChecks.checkParameter(array, "array");
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public Object next() {
        try {
            return this.array[this.index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            // array[index++] increments index before the access fails, so this undoes the
            // increment and index stays at the array length for later calls.
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
