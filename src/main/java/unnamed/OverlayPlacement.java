package unnamed;

public enum OverlayPlacement {
    TOP_OVERLAYS("SystemUiOverlay.top"),
    BOTTOM_OVERLAYS("SystemUiOverlay.bottom");
    /**
     * The key each constant carries, e.g. "SystemUiOverlay.top" for TOP_OVERLAYS.
     */
    public final String systemUiKey;

    OverlayPlacement(String key) {
        systemUiKey = key;
    }
}
