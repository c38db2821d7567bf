/*
 * A null list from getList means the state holds no handler list.
 */
package unnamed;

/**
 * The state of a job that has not completed: whether it is active, and its handler list, if any.
 */
public interface Incomplete {
    boolean isActive();

    NodeList getList();
}
