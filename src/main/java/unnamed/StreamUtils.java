/*
 * Gathers static helpers for reading text, closing with suppression, null-aware comparison and
 * unwrapping failed results. All of them throw failures unwrapped through sneakyThrow.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;

/**
 * A value check that evaluates to its value or fails, and the static home of the stream and
 * result helpers.
 */
public abstract class StreamUtils {
    public abstract Object evaluate();

    public abstract StreamUtils recover(String tag, Function1 predicate);

    public static String readText(Reader reader) {
        StringBuilder sb = new StringBuilder();
        char[] buffer = new char[8192];
        try {
            int n;
            while ((n = reader.read(buffer)) >= 0) {
                sb.append(buffer, 0, n);
            }
        } catch (IOException e) {
            // The IOException leaves as it is, checked type and all, without a wrapper.
            throw sneakyThrow(e);
        }
        return sb.toString();
    }

    /**
     * Closes c. A failing close is added to cause as suppressed, or rethrown when there is no
     * cause.
     */
    public static void closeFinally(Closeable c, Throwable cause) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Throwable t) {
            if (cause == null) {
                throw sneakyThrow(t);
            }
            cause.addSuppressed(t);
        }
    }

    /**
     * Nulls sort first.
     */
    public static int compareValues(Comparable a, Comparable b) {
        // a == b also covers both being null; compareValues(null, 5) is -1 and compareValues(5,
        // null) is 1.
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    /**
     * Rethrows the error of a failed result.
     */
    public static void checkResult(Object result) {
        // Any value that is not an ErrorResult passes without effect.
        if (result instanceof ErrorResult) {
            throw sneakyThrow(((ErrorResult) result).error);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes the cast unchecked, so the original throwable is thrown as it is.
        // The RuntimeException return type lets callers write throw sneakyThrow(e); the method
        // never returns.
        throw (T) thrown;
    }
}
