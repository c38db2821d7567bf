/*
 * Both methods default to doing nothing, so a caller may invoke either on any implementer without
 * a check.
 */
package unnamed;

/**
 * A handle that can be released, and a receiver of indexed events; implementers override the one
 * they serve.
 */
public interface Disposable {
    default void dispose() {
    }

    default void onEvent(int eventIndex, Object value) {
    }
}
