/*
 * Result type whose shared NONE instance passes -1 to the base.
 */
package unnamed;

public final class UnsetValue extends ResultBase {
    public static final UnsetValue NONE = new UnsetValue(-1);

    public UnsetValue(int i) {
        super(i);
    }
}
