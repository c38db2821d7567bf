/*
 * Each instance creates its own platform-views channel when constructed; the text input plugin
 * field stays null until something assigns it.
 */
package unnamed;

/**
 * The second platform-views controller: its platform-views channel and text input plugin.
 */
public final class HostedViewController implements PlatformViewHost {
    public final io.flutter.plugin.platform.PlatformViewsController.PlatformViewsChannel platformViewsChannel = new io.flutter.plugin.platform.PlatformViewsController.PlatformViewsChannel();
    public io.flutter.plugin.editing.TextInputPlugin textInputPlugin;
}
