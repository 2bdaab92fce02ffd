package R;

import java.util.Iterator;

/**
 * An Iterator over int values: subclasses give each value through a(), which callers can take unboxed.
 */
public abstract class w_2 implements Iterator<Integer> {

    @Override
    public final Integer next() {
        return a();
    }

    public abstract int a();

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
