// Stand-in for io.flutter.plugin.editing.TextInputPlugin (Flutter's text input plugin); no platform view takes text input here.
package io.flutter.plugin.editing;

public class TextInputPlugin {
    /** Clears the input client when it belongs to viewId. */
    public void clearPlatformViewClient(int viewId) {
    }
}
