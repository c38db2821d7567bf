/*
 * readVersion builds an instance through reflection. Each instance also holds a lazily built
 * BigInteger made from its three parts.
 */
package unnamed;

import java.math.BigInteger;

/**
 * A window-sidecar API version (major.minor.patch) packed into one comparable number.
 */
public final class ApiVersion {
    public static final ApiVersion MINIMUM = new ApiVersion(1, 0, 0);
    public final int major;
    public final int minor;
    public final int patch;
    public final LazyValue number;

    public ApiVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        // Each part gets a 32-bit slot: ((major << 32) | minor) << 32 | patch. So 1.2.3 becomes
        // 2^64 + 2·2^32 + 3, and for non-negative parts a higher major always outranks any minor
        // or patch.
        this.number = new LazyValue(() -> BigInteger.valueOf(major).shiftLeft(32).or(BigInteger.valueOf(minor)).shiftLeft(32).or(BigInteger.valueOf(patch)));
    }

    /**
     * The version the device's window sidecar reports, or null without a sidecar or with an
     * unreadable version.
     */
    public static ApiVersion readVersion() {
        try {
            Object version = Class.forName("androidx.window.sidecar.SidecarProvider").getMethod("getApiVersion").invoke(null);
            // The reported value is turned into text and split on dots. A missing class, fewer
            // than three parts or a non-numeric part throws, which is caught below and yields
            // null.
            String[] parts = String.valueOf(version).split("\\.");
            return new ApiVersion(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (Exception | LinkageError e) {
            return null;
        }
    }
}
