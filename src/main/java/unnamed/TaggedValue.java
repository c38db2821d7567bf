package unnamed;

/**
 * Pairs a value with an int tag. The third constructor argument goes to ResultBase.
 */
public final class TaggedValue extends ResultBase {
    public final Object value;
    public final int tag;

    public TaggedValue(Object obj, int i, int i2) {
        super(i2);
        this.value = obj;
        this.tag = i;
    }
}
