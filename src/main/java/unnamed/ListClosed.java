package unnamed;

/**
 * The node that closes a handler list; value is the mask of handler kinds the list no longer
 * takes.
 */
public final class ListClosed extends LockFreeLinkedListNode {
    public final int value;

    public ListClosed(int value) {
        this.value = value;
    }
}
