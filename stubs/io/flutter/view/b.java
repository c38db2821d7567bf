// Stand-in for io.flutter.view.b (Flutter's accessibility bridge); no engine takes the flags.
package io.flutter.view;

public class b {
    /** Refreshes the accessibility flags sent to the engine. */
    public void l() {
    }
}
