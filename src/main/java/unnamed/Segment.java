/*
 * Concurrent linked-list node tagged with a fixed id and linked after prev at creation.
 */
package unnamed;

/**
 * A numbered segment of a linked list of segments.
 */
public abstract class Segment extends ConcurrentLinkedListNode {
    public final long id;

    public Segment(long id, Segment prev, int pointers) {
        super(prev);
        this.id = id;
    }
}
