/*
 * Immutable pair of a name and a boolean, both set once in the constructor.
 */
package unnamed;

/** A name with one flag, sent as a two-element list. */
public final class NamedFlag {
    public final String name;
    public final boolean flag;

    public NamedFlag(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }
}
