/*
 * Adds no fields of its own and only calls the no-argument base constructor.
 */
package unnamed;

/** The saved state that stands for "no super state". */
public final class EmptySavedState extends SavedStateBase {
    public EmptySavedState() {
        super();
    }
}
