/*
 * Holds shared, directly exposed state for platform view overlays: a list of transactions, a set
 * of overlay ids and the FlutterJNI passed in. All three fields are final, but the list and set
 * stay mutable for whoever holds the registry.
 */
package unnamed;

import android.view.SurfaceControl;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Overlay surfaces of platform views: transactions to apply with the next frame, and the overlay
 * ids whose surface is not ready yet.
 */
public final class PlatformViewRegistry {
    public final List<SurfaceControl.Transaction> pendingTransactions = new ArrayList<>();
    public final HashSet<Integer> pendingSurfaces = new HashSet<>();
    public final FlutterJNI scheduler;

    public PlatformViewRegistry(FlutterJNI scheduler) {
        this.scheduler = scheduler;
    }
}
