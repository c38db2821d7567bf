/*
 * Two overlay constants, each bound at construction to the string key kept in encodedName.
 */
package unnamed;

public enum SystemUiOverlay {
    TOP_OVERLAYS("SystemUiOverlay.top"),
    BOTTOM_OVERLAYS("SystemUiOverlay.bottom");
    /**
     * The key each constant carries, e.g. "SystemUiOverlay.top" for TOP_OVERLAYS.
     */
    public final String encodedName;

    SystemUiOverlay(String key) {
        encodedName = key;
    }
}
