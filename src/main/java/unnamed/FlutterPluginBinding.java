/*
 * Immutable pair of the application context and a messenger, handed to a plugin. FlutterEngine
 * passes its DartExecutor as the messenger.
 */
package unnamed;

import android.content.Context;

/**
 * What a plugin gets from the engine it attaches to.
 */
public final class FlutterPluginBinding {
    public final Context applicationContext;
    public final BinaryMessenger binaryMessenger;

    public FlutterPluginBinding(Context applicationContext, BinaryMessenger binaryMessenger) {
        this.applicationContext = applicationContext;
        this.binaryMessenger = binaryMessenger;
    }
}
