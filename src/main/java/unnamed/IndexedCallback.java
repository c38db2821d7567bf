package unnamed;

/**
 * Receives an item together with its position.
 */
public interface IndexedCallback {
    void onIndexed(IndexedItem item, int index);
}
