// Stand-in for io.flutter.plugin.platform.c (Flutter's platform views controller): view factories, views by id, disposal, its channel and text input plugin.
package io.flutter.plugin.platform;

import android.util.SparseArray;

public class c {
    /** Disposes platform views. */
    public final class Disposer {
        public void p(int viewId) {
            Object view = c.this.p.get(viewId);
            if (view instanceof PlatformView) {
                ((PlatformView) view).dispose();
            }
            c.this.p.remove(viewId);
        }
    }

    /** Holds the platform views method channel. */
    public static final class Channels {
        public Object f;
    }

    public final SparseArray<Object> p = new SparseArray<>();
    public final Disposer A = new Disposer();
    public final Channels l = new Channels();
    public io.flutter.plugin.editing.b k;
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
        p.put(viewId, view);
        return view;
    }
}
