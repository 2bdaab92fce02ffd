/*
 * Tests IntProgressionIterator(first, last, step): it yields first, first + step and so on while
 * within last, then throws NoSuchElementException.
 */
package progression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class IntProgressionIteratorTest {

    private static List<Integer> drain(Iterator<Integer> iterator) {
        List<Integer> values = new ArrayList<>();
        iterator.forEachRemaining(values::add);
        return values;
    }

    @Test
    public void stepsUpAndDownToLast() {
        IntProgressionIterator up = new IntProgressionIterator(1, 7, 3);
        assertEquals(List.of(1, 4, 7), drain(up));
        assertThrows(NoSuchElementException.class, up::next);

        // A negative step counts down: 5, 3, 1.
        assertEquals(List.of(5, 3, 1), drain(new IntProgressionIterator(5, 1, -2)));
    }

    @Test
    public void stepHeadingAwayGivesNothing() {
        // Step 1 from 5 moves away from 1, so no value is yielded, not even the first.
        IntProgressionIterator empty = new IntProgressionIterator(5, 1, 1);
        assertFalse(empty.hasNext());
        assertThrows(NoSuchElementException.class, empty::next);
    }
}
