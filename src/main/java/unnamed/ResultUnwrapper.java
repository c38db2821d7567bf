/*
 * Wraps an outcome value. exceptionOrNull pulls the Throwable out of an ErrorResult, and toString
 * uses it to print Failure(error) or Success(value).
 */
package unnamed;

import java.io.Serializable;

/**
 * The outcome handed to a callback: a plain value on success, an ErrorResult on failure.
 */
public final class ResultUnwrapper implements Serializable {
    public final Object value;

    public ResultUnwrapper(Object value) {
        this.value = value;
    }

    /**
     * Any value that is not an ErrorResult, null included, counts as success and gives null.
     */
    public static Throwable exceptionOrNull(Object value) {
        if (value instanceof ErrorResult) {
            return ((ErrorResult) value).error;
        }
        return null;
    }

    @Override
    public final String toString() {
        Throwable error = exceptionOrNull(this.value);
        return error != null ? "Failure(" + error + ")" : "Success(" + this.value + ")";
    }
}
