/*
 * Wraps a Class so it can serve as a map or set key. Equality and hash follow the wrapped class,
 * and toString adds a fixed note after the class's own text.
 */
package unnamed;

public final class ClassKey {
    public final Class type;

    public ClassKey(Class cls) {
        this.type = cls;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof ClassKey) && this.type.equals(((ClassKey) obj).type);
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return this.type.toString() + " (Kotlin reflection is not available)";
    }
}
