// Stand-in for io.flutter.view.b (Flutter's accessibility bridge): counts its accessibility-flag refreshes.
package io.flutter.view;

public class b {
    public int flagRefreshes;

    /** Refreshes the accessibility flags sent to the engine. */
    public void l() {
        flagRefreshes++;
    }
}
