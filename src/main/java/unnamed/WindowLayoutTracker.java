/*
 * Listener interface notified with a WindowLayoutInfo2 when the window layout changes.
 */
package unnamed;

public interface WindowLayoutTracker {
    void onWindowLayoutChanged(WindowLayoutInfo2 info);
}
