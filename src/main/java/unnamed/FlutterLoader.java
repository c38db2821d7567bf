/*
 * Two-step start-up: startInitialization sets the assets directory once, and
 * ensureInitializationComplete then marks the loader ready.
 */
package unnamed;

import android.content.Context;

/**
 * Prepares the engine's start. The engine here is a stand-in, so no native library is loaded: the
 * loader only settles the assets directory.
 */
public final class FlutterLoader {
    public boolean initialized;
    public FlutterApplicationInfo flutterApplicationInfo;

    public final void startInitialization(Context context) {
        // Repeated calls keep the first value, and the context is not used.
        if (this.flutterApplicationInfo == null) {
            this.flutterApplicationInfo = new FlutterApplicationInfo("flutter_assets");
        }
    }

    public final void ensureInitializationComplete(Context context, String[] args) {
        // If called before startInitialization, this throws and initialized stays false.
        if (this.flutterApplicationInfo == null) {
            throw new IllegalStateException("ensureInitializationComplete must be called after startInitialization");
        }
        this.initialized = true;
    }
}
