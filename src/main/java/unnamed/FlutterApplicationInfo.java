/*
 * Immutable record of the assets directory name that the loader settles on.
 */
package unnamed;

/**
 * Where the engine finds the app's Dart assets.
 */
public final class FlutterApplicationInfo {
    public final String flutterAssetsDir;

    public FlutterApplicationInfo(String flutterAssetsDir) {
        this.flutterAssetsDir = flutterAssetsDir;
    }
}
