/*
 * Value object naming a Dart entry function inside a bundle, with an optional library.
 */
package unnamed;

public final class DartEntrypoint {
    public final String bundlePath;
    public final String library;
    public final String functionName;

    /**
     * This two-argument form leaves library null.
     */
    public DartEntrypoint(String bundlePath, String functionName) {
        this.bundlePath = bundlePath;
        this.library = null;
        this.functionName = functionName;
    }

    /**
     * Equality compares only bundlePath and functionName, so entrypoints differing just in library
     * are equal; both fields must be non-null or equals and hashCode throw NullPointerException.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DartEntrypoint.class != obj.getClass()) {
            return false;
        }
        DartEntrypoint dartEntrypoint = (DartEntrypoint) obj;
        if (this.bundlePath.equals(dartEntrypoint.bundlePath)) {
            return this.functionName.equals(dartEntrypoint.functionName);
        }
        return false;
    }

    public final int hashCode() {
        // Uses the same two fields as equals, combined as 31 times the bundle hash plus the
        // function hash, so equal objects hash alike.
        return this.functionName.hashCode() + (this.bundlePath.hashCode() * 31);
    }

    public final String toString() {
        // The library is left out of the text as well.
        StringBuilder sb = new StringBuilder("DartEntrypoint( bundle path: ");
        sb.append(this.bundlePath);
        sb.append(", function: ");
        return sb.append(this.functionName).append(" )").toString();
    }

    public DartEntrypoint(String bundlePath, String library, String functionName) {
        this.bundlePath = bundlePath;
        this.library = library;
        this.functionName = functionName;
    }
}
