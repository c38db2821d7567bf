/*
 * A ByteString that views length bytes of a shared array, starting at offset, without copying.
 * Size, byte access and copying all shift by offset, and the constructor rejects a range that does
 * not fit the array.
 */
package unnamed;

public final class BoundedByteString extends ByteString {
   public final int offset;
   public final int length;

   public BoundedByteString(byte[] bytes, int offset, int length) {
      super(bytes);
      // checkRange throws for a negative offset or length, or for an end beyond the array. For
      // example, offset 3 and length 4 on 6 bytes ends at 7 and fails.
      ByteString.checkRange(offset, offset + length, bytes.length);
      this.offset = offset;
      this.length = length;
   }

   @Override
   public final int size() {
      return this.length;
   }

   /**
    * No bounds check. The index is relative to offset, so callers must keep it within 0 to length
    * - 1.
    */
   @Override
   public final byte internalByteAt(int index) {
      int s = this.offset + index;
      return this.bytes[s];
   }

   @Override
   public final byte byteAt(int index) {
      int length = this.length;
      // A single sign test covers both bounds. For example, length 4 and index 4 gives (4 - 5) | 4
      // = -1, so it throws.
      if ((length - (index + 1) | index) < 0) {
         if (index < 0) {
            throw new ArrayIndexOutOfBoundsException("Index < 0: " + index);
         } else {
            throw new ArrayIndexOutOfBoundsException("Index > length: " + index + ", " + length);
         }
      } else {
         return this.bytes[this.offset + index];
      }
   }

   @Override
   public final void copyToInternal(int count, byte[] target) {
      // Copies count bytes from the slice start into target, starting at 0.
      System.arraycopy(this.bytes, this.offset, target, 0, count);
   }

   @Override
   public final int getOffsetIntoBytes() {
      return this.offset;
   }
}
