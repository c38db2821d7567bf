package unnamed;

/**
 * A numbered segment of a linked list of segments.
 */
public abstract class IndexedItem extends LinkedNode {
    public final long id;

    public IndexedItem(long id, IndexedItem prev, int pointers) {
        super(prev);
        this.id = id;
    }
}
