/*
 * Yields ints from first toward last in steps of step, with a negative or zero step counting down;
 * the constructor decides whether the range is empty and nextInt clears hasNext once it returns
 * the final element. The end is found by equality, so last must be reachable from first in whole
 * steps: first 1, last 7, step 3 yields 1, 4, 7.
 */
package progression;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
   private final int finalElement;
   private boolean hasNext;
   private final int step;
   private int next;

   public IntProgressionIterator(int first, int last, int step) {
      this.step = step;
      this.finalElement = last;
      boolean hasNext;
      if (step <= 0) {
         if (first >= last) {
            hasNext = true;
         } else {
            hasNext = false;
         }
      } else if (first <= last) {
         hasNext = true;
      } else {
         hasNext = false;
      }

      this.hasNext = hasNext;
      // For an empty range next equals finalElement and hasNext is false, so nextInt throws at
      // once.
      this.next = this.hasNext ? first : last;
   }

   @Override
   public boolean hasNext() {
      return this.hasNext;
   }

   @Override
   public int nextInt() {
      int value = this.next;
      if (value == this.finalElement) {
         if (!this.hasNext) {
            throw new NoSuchElementException();
         }

         this.hasNext = false;
      } else {
         this.next += this.step;
      }

      return value;
   }
}
