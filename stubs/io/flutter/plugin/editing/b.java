// Stand-in for io.flutter.plugin.editing.b (Flutter's text input plugin); no platform view takes text input here.
package io.flutter.plugin.editing;

public class b {
    /** Clears the input client when it belongs to viewId. */
    public void b(int viewId) {
    }
}
