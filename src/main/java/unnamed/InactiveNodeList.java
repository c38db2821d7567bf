/*
 * Job state that always reports inactive and returns, from getList, the same handler list it was
 * built with.
 */
package unnamed;

/**
 * The state of a job that is not started yet, with its handler list.
 */
public final class InactiveNodeList implements Incomplete {
    public final NodeList list;

    public InactiveNodeList(NodeList list) {
        this.list = list;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final NodeList getList() {
        return this.list;
    }
}
