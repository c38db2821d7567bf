// Stand-in for com.paramsen.noise.NoiseNativeBridge (Noise FFT native bridge); loads no native library.
package com.paramsen.noise;

public final class NoiseNativeBridge {
    public static final NoiseNativeBridge INSTANCE = new NoiseNativeBridge();

    // The native side returns a config handle; there is none here.
    public long realConfig(int size) {
        return 0L;
    }
}
