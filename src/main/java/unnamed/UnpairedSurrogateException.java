/*
 * Thrown for a lone surrogate; the message gives index and endIndex.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int endIndex) {
        super("Unpaired surrogate at index " + index + " of " + endIndex);
    }
}
