// Stand-in for io.flutter.plugin.editing.b (Flutter's text input plugin): only the platform-view input client.
package io.flutter.plugin.editing;

public class b {
    public Integer platformViewClient;

    /** Clears the input client when it belongs to viewId. */
    public void b(int viewId) {
        if (platformViewClient != null && platformViewClient == viewId) platformViewClient = null;
    }
}
