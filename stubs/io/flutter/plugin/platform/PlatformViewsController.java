// Stand-in for io.flutter.plugin.platform.PlatformViewsController (Flutter's platform views controller): view factories, views by id, disposal, its channel and text input plugin.
package io.flutter.plugin.platform;

import android.util.SparseArray;

public class PlatformViewsController {
    /** Disposes platform views. */
    public final class Disposer {
        public void dispose(int viewId) {
            Object view = PlatformViewsController.this.platformViews.get(viewId);
            if (view instanceof PlatformView) {
                ((PlatformView) view).dispose();
            }
            PlatformViewsController.this.platformViews.remove(viewId);
        }
    }

    /** Holds the platform views method channel. */
    public static final class PlatformViewsChannel {
        public Object channel;
    }

    public final SparseArray<Object> platformViews = new SparseArray<>();
    public final Disposer channelHandler = new Disposer();
    public final PlatformViewsChannel platformViewsChannel = new PlatformViewsChannel();
    public io.flutter.plugin.editing.TextInputPlugin textInputPlugin;
    public final java.util.HashMap<String, PlatformViewFactory> factories = new java.util.HashMap<>();

    /** Registers the factory of a view type; false when the type already has one. */
    public boolean registerViewFactory(String viewType, PlatformViewFactory factory) {
        if (factories.containsKey(viewType)) {
            return false;
        }
        factories.put(viewType, factory);
        return true;
    }

    /** Creates a platform view as the engine does when Dart shows one, and keeps it under its id. */
    public PlatformView createView(android.content.Context context, String viewType, int viewId, Object args) {
        PlatformView view = factories.get(viewType).create(context, viewId, args);
        platformViews.put(viewId, view);
        return view;
    }
}
