/*
 * Wraps one method channel on the given Dart executor, whose calls are encoded with the JSON codec
 * held by DeferredComponentChannel.
 */
package unnamed;

/**
 * The engine's "flutter/navigation" channel (JSON method codec).
 */
public final class NavigationChannel {
    public final MethodChannel channel;

    public NavigationChannel(DartExecutor dartExecutor) {
        this.channel = new MethodChannel(dartExecutor, "flutter/navigation", DeferredComponentChannel.JSON_CODEC);
    }
}
