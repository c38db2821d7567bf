/*
 * The interface a child uses to reach its parent job and to report its own cancellation.
 */
package unnamed;

/**
 * The link from a child job to its parent.
 */
public interface ChildHandle {
    JobSupport getParent();

    boolean childCancelled(Throwable cause);
}
