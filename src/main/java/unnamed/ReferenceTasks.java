/*
 * Holds one flag, which prepare sets to true and which nothing here resets.
 */
package unnamed;

/** Work an insets holder prepares once, when a builder is made from it. */
public final class ReferenceTasks {
    public boolean prepared;

    public final void prepare() {
        prepared = true;
    }
}
