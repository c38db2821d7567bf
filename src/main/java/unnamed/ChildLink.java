package unnamed;

/**
 * The link from a child job to its parent.
 */
public interface ChildLink {
    CoroutineContextHolder getParent();

    boolean childCancelled(Throwable cause);
}
