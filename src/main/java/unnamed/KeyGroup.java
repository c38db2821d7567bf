package unnamed;

/**
 * A status with a value: a modifier mask with its key mappings, or a font fetch status with its
 * fonts.
 */
public final class KeyGroup {
    public final int status;
    public final Object value;

    public KeyGroup(int status, Object value) {
        this.status = status;
        this.value = value;
    }
}
