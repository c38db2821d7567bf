/*
 * A one-argument function with several default aliases, so one lambda can serve callers that
 * expect handle, accept, map, onResult or onFailure.
 */
package unnamed;

/**
 * A function of one argument. Callers use several names for the call; all of them run invoke.
 */
public interface Function1 extends Provider {
    Object invoke(Object value);

    default Object handle(Object value) {
        return invoke(value);
    }

    default Object accept(Object value) {
        return invoke(value);
    }

    default Object map(Object value) {
        return invoke(value);
    }

    default void onResult(Object value) {
        invoke(value);
    }

    /**
     * The error is passed as a plain argument, so invoke cannot tell a failure apart from a
     * Throwable result.
     */
    default void onFailure(Throwable error) {
        invoke(error);
    }
}
