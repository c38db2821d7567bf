package unnamed;

public final class KeyMapping {
    public final long physicalKey;
    public final long logicalKey;

    public KeyMapping(long physicalKey, long logicalKey) {
        this.physicalKey = physicalKey;
        this.logicalKey = logicalKey;
    }
}
