// Stand-in for io.flutter.view.AccessibilityBridge (Flutter's accessibility bridge); no engine takes the flags.
package io.flutter.view;

public class AccessibilityBridge {
    /** Refreshes the accessibility flags sent to the engine. */
    public void l() {
    }
}
