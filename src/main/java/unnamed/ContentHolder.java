package unnamed;

/**
 * Adds no behaviour of its own; the argument goes straight to the RuntimeUtils constructor.
 */
public final class ContentHolder extends RuntimeUtils {

    public ContentHolder(Object uuid) {
        super(uuid);
    }
}
