package unnamed;

/**
 * Pairs a value with an int tag. The third constructor argument goes to BaseItem.
 */
public final class TaggedValue extends BaseItem {
    public final Object value;
    public final int tag;

    public TaggedValue(Object obj, int i, int i2) {
        super(i2);
        this.value = obj;
        this.tag = i;
    }
}
