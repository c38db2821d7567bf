/*
 * Three encodings with explicit codes 0, 1 and 2, so each code stays fixed even if the constants
 * are reordered.
 */
package unnamed;

/** How a stored string list is encoded; code is what travels in a message. */
public enum StringListLookupResultType {
    PLATFORM_ENCODED(0),
    JSON_ENCODED(1),
    UNEXPECTED_STRING(2);

    public final int code;

    StringListLookupResultType(int code) {
        this.code = code;
    }
}
