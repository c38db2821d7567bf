/*
 * Immutable holder of one long handle, stored exactly as passed to the constructor.
 */
package unnamed;

/**
 * Holds the handle of a noise-library FFT configuration.
 */
public final class NoiseTransformer {
    public final long configHandle;

    public NoiseTransformer(long configHandle) {
        this.configHandle = configHandle;
    }
}
