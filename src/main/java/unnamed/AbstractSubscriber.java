/*
 * Declares only a public no-argument constructor and no other members.
 */
package unnamed;

/** Base of BaseSubscriber; it holds nothing. */
public abstract class AbstractSubscriber {
    public AbstractSubscriber() {
    }
}
