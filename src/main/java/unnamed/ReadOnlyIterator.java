/*
 * Iterates a ReadOnlyList when kind is 0 and an Object array for any other kind, keeping the
 * position in index.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ReadOnlyIterator implements Iterator {
   public int index;
   public final int kind;
   public final Object source;

   public ReadOnlyIterator(int kind, Object source) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final boolean hasNext() {
      int kind = this.kind;
      int position = this.index;
      Object source = this.source;
      boolean result;
      if (kind != 0) {
         result = position < ((Object[]) source).length;
      } else {
         result = position < ((ReadOnlyList) source).getSize();
      }

      return result;
   }

   @Override
   public final Object next() {
      int kind = this.kind;
      Object source = this.source;
      Object element;
      if (kind != 0) {
         try {
            // The array path lets the bounds error happen, then undoes the increment so index
            // stays at the length, and rethrows it as NoSuchElementException.
            element = ((Object[]) source)[this.index++];
         } catch (ArrayIndexOutOfBoundsException e) {
            --this.index;
            throw new NoSuchElementException(e.getMessage());
         }
      } else {
         // The list path checks first, so index never moves past the size.
         if (!this.hasNext()) {
            throw new NoSuchElementException();
         }

         element = ((ReadOnlyList) source).get(this.index++);
      }

      return element;
   }

   @Override
   public final void remove() {
      // Both branches throw the same exception, so no kind supports removal.
      switch (this.kind) {
         case 0:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
         default:
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
   }
}
