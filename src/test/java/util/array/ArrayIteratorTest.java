/*
 * Tests the iterator that ArrayIterators returns: it yields elements in order, keeps throwing
 * NoSuchElementException after the end, refuses remove, and rejects a null array with a message
 * naming it.
 */
package util.array;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.junit.Test;

public class ArrayIteratorTest {

    @Test
    public void iteratesInOrderAndStaysAtItsEnd() {
        Iterator iterator = ArrayIterators.iterator(new Object[] {"a", "b"});

        assertEquals("a", iterator.next());
        assertEquals("b", iterator.next());
        assertFalse(iterator.hasNext());
        assertThrows(NoSuchElementException.class, iterator::next);
        // A second call past the end still throws, so the position never advances beyond the
        // array.
        assertThrows(NoSuchElementException.class, iterator::next);
        assertThrows(UnsupportedOperationException.class, iterator::remove);
    }

    @Test
    public void nullArrayIsRefused() {
        NullPointerException e = assertThrows(NullPointerException.class, () -> ArrayIterators.iterator(null));
        assertTrue(e.getMessage().contains("array"));
    }
}
