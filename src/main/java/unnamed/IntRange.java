/*
 * Subclass that keeps IntProgression's constructor and its normalisation of last but redefines
 * emptiness, equality, hashing and text without the step.
 */
package unnamed;

/**
 * Inclusive range from first to last. Step plays no part in equality or hashing.
 */
public final class IntRange extends IntProgression {
   public static final IntRange EMPTY;

   static {
      // first above last makes this range empty.
      EMPTY = new IntRange(1, 0, 1);
   }

   /**
    * The step still reaches the superclass, so (1, 8, 3) stores last as 7.
    */
   public IntRange(int first, int last, int step) {
      super(first, last, step);
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof IntRange) {
         IntRange range = (IntRange)other;
         // All empty ranges are equal whatever their bounds. For example, 5..3 equals 1..0.
         if (!this.isEmpty() || !range.isEmpty()) {
            if (this.first != range.first) {
               return false;
            }

            if (this.last != range.last) {
               return false;
            }
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // Empty ranges all hash to -1, which keeps hashCode consistent with equals.
      return this.isEmpty() ? -1 : this.first * 31 + this.last;
   }

   @Override
   public boolean isEmpty() {
      // The step's sign is ignored, so (5, 1, -1) counts as empty here although
      // IntProgression.isEmpty would call it non-empty.
      return this.first > this.last;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.first);
      builder.append("..");
      builder.append(this.last);
      // No step is printed, so (1, 8, 3) shows as 1..7.
      return builder.toString();
   }
}
