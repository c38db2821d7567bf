/*
 * Holds one static helper that turns a string into a Double, with parse failures mapped to null.
 */
package unnamed;

/**
 * Static home of number parsing; StringChecks extends it.
 */
public abstract class NumberParser {
    /**
     * The number s holds (decimals allowed), or null when s is not one.
     */
    public static Double parseNumber(String s) {
        try {
            // Whitespace around the number is allowed; a null s throws NullPointerException, which
            // is not caught.
            return Double.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
