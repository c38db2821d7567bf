/*
 * Interface that carries only a static constant pointing at CacheProvider's shared instance.
 */
package unnamed;

public interface WindowInfoTracker {
    /**
     * Always the single CacheProvider instance.
     */
    public static final CacheProvider Companion = CacheProvider.INSTANCE;
}
