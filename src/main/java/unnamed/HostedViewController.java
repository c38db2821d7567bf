package unnamed;

/**
 * The second platform-views controller: its platform-views channel and text input plugin.
 */
public final class HostedViewController implements PlatformViewHost {
    public final io.flutter.plugin.platform.c.Channels channels = new io.flutter.plugin.platform.c.Channels();
    public io.flutter.plugin.editing.b textInput;
}
