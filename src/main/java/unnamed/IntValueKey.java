package unnamed;

/**
 * Key holding an int that is fixed at construction.
 */
public final class IntValueKey extends IntKeyBase {
    public final int value;

    public IntValueKey(int i) {
        this.value = i;
    }
}
