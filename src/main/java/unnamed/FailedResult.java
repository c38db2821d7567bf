/*
 * Result holder built as one of two kinds. Kind 1 carries a value and a logger; recover keeps it
 * while the predicate accepts the value and otherwise turns it into kind 0. Kind 0 carries the
 * value and an IllegalStateException prepared with a trimmed stack trace. evaluate then throws
 * that exception, reads the value or ignores it, depending on mode.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Collections;

/**
 * Kind 1 holds a value with a logger. Kind 0 holds a value and a prepared IllegalStateException for
 * evaluate. Neither constructor accepts a null value or mode 0.
 */
public final class FailedResult extends StreamUtils {
   public final Object value;
   public final Object failure;
   public final int kind;
   public final int mode;

   public FailedResult(Object value, int mode, SharedDelegate logger) {
      this.kind = 1;
      // Forces a NullPointerException for a null value; mode 0 also throws one through throw null.
      value.getClass();
      if (mode == 0) {
         throw null;
      } else {
         this.value = value;
         this.mode = mode;
         this.failure = logger;
      }
   }

   public FailedResult(Object value, String tag, SharedDelegate logger, int mode) {
      this.kind = 0;
      value.getClass();
      if (mode == 0) {
         throw null;
      } else {
         this.value = value;
         this.mode = mode;
         Throwable exception = new IllegalStateException(tag + " value: " + value);
         StackTraceElement[] stackTrace = exception.getStackTrace();
         // count is the frame total minus two, floored at 0. For a 5-frame trace count is 3, so
         // frames 2 to 4 are kept and the two most recent frames are dropped.
         int count = stackTrace.length - 2;
         if (count < 0) {
            count = 0;
         }

         if (count < 0) {
            CommonUtils.failIllegalArgumentMessage("Requested element count " + count + " is less than zero.");
            throw null;
         }

         // Keep only the last (length - 2) frames of the trace.
         Collection frames;
         if (count == 0) {
            frames = Collections.EMPTY_LIST;
         } else if (count < stackTrace.length) {
            if (count == 1) {
               frames = Collections.singletonList(stackTrace[stackTrace.length - 1]);
            } else {
               int length = stackTrace.length;
               CommonUtils.checkIndex(length, stackTrace.length);
               StackTraceElement[] tail = Arrays.copyOfRange(stackTrace, length - count, length);
               frames = Arrays.asList(tail);
            }
         } else if (stackTrace.length == 0) {
            frames = Collections.EMPTY_LIST;
         } else if (stackTrace.length == 1) {
            frames = Collections.singletonList(stackTrace[0]);
         } else {
            frames = Arrays.asList(Arrays.copyOf(stackTrace, stackTrace.length));
         }

         exception.setStackTrace((StackTraceElement[])frames.toArray(new StackTraceElement[0]));
         this.failure = exception;
      }
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   @Override
   public final Object evaluate() {
      try {
         int kind = this.kind;
         Object value = this.value;
         switch (kind) {
            case 0:
               // Mode 1 throws the prepared exception, mode 2 calls value.toString() and returns
               // null, mode 3 returns null, and any other mode throws a new IllegalStateException.
               int ordinal = this.mode - 1;
               if (ordinal == 0) {
                  throw (IllegalStateException)this.failure;
               } else {
                  if (ordinal != 1) {
                     if (ordinal != 2) {
                        throw new IllegalStateException();
                     }
                  } else {
                     value.toString();
                  }

                  return null;
               }
            // Kind 1 returns the value unchanged.
            default:
               return value;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public final StreamUtils recover(String tag, Function1 predicate) {
      int kind = this.kind;
      Object value = this.value;
      FailedResult result;
      switch (kind) {
         case 0:
            result = this;
            break;
         default:
            if (((Boolean)predicate.invoke(value)).booleanValue()) {
               result = this;
            } else {
               // The kind-0 constructor does not store the logger passed here; it keeps only value
               // and mode and builds a new exception from tag.
               result = new FailedResult(value, tag, (SharedDelegate)this.failure, this.mode);
            }
      }

      return result;
   }
}
