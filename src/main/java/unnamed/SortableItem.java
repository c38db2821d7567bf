/*
 * A mutable rank holder; it defines no ordering itself.
 */
package unnamed;

/** An item ordered by rank. */
public class SortableItem {
    public int rank;
}
