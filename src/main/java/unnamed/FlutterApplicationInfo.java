package unnamed;

/**
 * Where the engine finds the app's Dart assets.
 */
public final class FlutterApplicationInfo {
    public final String assetsDir;

    public FlutterApplicationInfo(String assetsDir) {
        this.assetsDir = assetsDir;
    }
}
