package unnamed;

/**
 * Adds no behaviour of its own; the argument goes straight to the IdListParser constructor.
 */
public final class ContentHolder extends IdListParser {

    public ContentHolder(Object uuid) {
        super(uuid);
    }
}
