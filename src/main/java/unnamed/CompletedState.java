/*
 * Holds a result value together with a cancel handler, a cancellation callback, an idempotent
 * resume token and a cancel cause, all in final public fields. The five-argument constructor
 * stores values as given. The mask constructor and copy use bit flags 2, 4 and 16 to choose
 * defaults for single fields. equals, hashCode and toString cover all five fields in the same
 * order.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CompletedState {

    public final Object result;
    public final CancelHandler cancelHandler;
    public final Function3 onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    /**
     * A set bit replaces the argument with null: 2 for cancelHandler, 4 for onCancellation and 16
     * for cancelCause; idempotentResume is always null. Example: mask 18 keeps only result and
     * onCancellation.
     */
    public CompletedState(Object result, CancelHandler cancelHandler, Function3 onCancellation, CancellationException cancelCause, int defaultMask) {
        this(result,
                (defaultMask & 2) != 0 ? null : cancelHandler,
                (defaultMask & 4) != 0 ? null : onCancellation,
                null,
                (defaultMask & 16) != 0 ? null : cancelCause);
    }

    public CompletedState(Object result, CancelHandler cancelHandler, Function3 onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    /**
     * Here a set bit keeps the source's field instead of the argument: bit 2 keeps the old
     * cancelHandler and bit 16 the old cancelCause. result, onCancellation and idempotentResume
     * are always taken from the source. Example: mask 2 with cause c gives the old handler and c.
     */
    public static CompletedState copy(
            CompletedState completedState,
            CancelHandler cancelHandler,
            CancellationException cancelCause,
            int defaultMask
    ) {
        Object result = completedState.result;

        if ((defaultMask & 2) != 0) {
            cancelHandler = completedState.cancelHandler;
        }

        Function3 onCancellation = completedState.onCancellation;
        Object idempotentResume = completedState.idempotentResume;

        Throwable cause = cancelCause;
        if ((defaultMask & 16) != 0) {
            cause = completedState.cancelCause;
        }

        return new CompletedState(result, cancelHandler, onCancellation, idempotentResume, cause);
    }

    @Override
    public final boolean equals(Object obj) {
        // Fields are compared in the same order in which hashCode combines them. Adding a field
        // means updating equals, hashCode and toString together.
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof CompletedState)) {
            return false;
        }

        CompletedState other = (CompletedState) obj;
        if (!CommonUtils.areEqual(this.result, other.result)) {
            return false;
        }

        CancelHandler cancelHandler1 = this.cancelHandler;
        CancelHandler cancelHandler2 = other.cancelHandler;

        if (!CommonUtils.areEqual(cancelHandler1, cancelHandler2)) {
            return false;
        }

        Function3 onCancellation1 = this.onCancellation;
        Function3 onCancellation2 = other.onCancellation;

        if (!CommonUtils.areEqual(onCancellation1, onCancellation2)) {
            return false;
        }

        Object idempotentResume1 = this.idempotentResume;
        Object idempotentResume2 = other.idempotentResume;

        if (!CommonUtils.areEqual(idempotentResume1, idempotentResume2)) {
            return false;
        }

        Throwable cancelCause1 = this.cancelCause;
        Throwable cancelCause2 = other.cancelCause;

        if (!CommonUtils.areEqual(cancelCause1, cancelCause2)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.result;
        // Standard 31-multiplier hash that counts null as 0; an instance whose five fields are all
        // null hashes to 0.
        int result = obj == null ? 0 : obj.hashCode();

        CancelHandler cancelHandler = this.cancelHandler;
        result = (result * 31) + (cancelHandler == null ? 0 : cancelHandler.hashCode());

        Function3 onCancellation = this.onCancellation;
        result = (result * 31) + (onCancellation == null ? 0 : onCancellation.hashCode());

        Object idempotentResume = this.idempotentResume;
        result = (result * 31) + (idempotentResume == null ? 0 : idempotentResume.hashCode());

        Throwable cancelCause = this.cancelCause;
        return (result * 31) + (cancelCause != null ? cancelCause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The printed label is CompletedContinuation, not the class name, which matters when
        // searching logs.
        return "CompletedContinuation(result=" + this.result
                + ", cancelHandler=" + this.cancelHandler
                + ", onCancellation=" + this.onCancellation
                + ", idempotentResume=" + this.idempotentResume
                + ", cancelCause=" + this.cancelCause
                + ")";
    }
}
