/*
 * An immutable request that holds only its id string.
 */
package unnamed;

// One font request; id names it in the cache key.
public final class FontQuery {
    public final String id;

    public FontQuery(String id) {
        this.id = id;
    }
}
