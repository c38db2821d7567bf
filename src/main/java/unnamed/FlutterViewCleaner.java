package unnamed;

import android.util.SparseArray;

import java.util.HashSet;

public final class FlutterViewCleaner implements ViewLifecycleListener {
   public final FlutterEngine host;

   public FlutterViewCleaner(FlutterEngine host) {
      this.host = host;
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void releaseAll() {
      FlutterEngine host = this.host;
      for (ViewLifecycleListener listener : (HashSet<ViewLifecycleListener>) host.listeners) {
         listener.releaseAll();
      }

      io.flutter.plugin.platform.PlatformViewsController controller = host.controller;
      SparseArray views = controller.platformViews;
      // Each pass takes the first key. The loop ends only when controller.channelHandler.dispose removes that id from
      // views.
      while (views.size() > 0) {
         int viewId = views.keyAt(0);
         controller.channelHandler.dispose(viewId);
      }

      BackButtonInfo registry = host.registry;
      SparseArray textures = registry.textures;
      // Likewise, this loop ends only when unregister removes the id from textures.
      while (textures.size() > 0) {
         int viewId = textures.keyAt(0);
         registry.textureRegistry.unregister(viewId);
      }

      // The owner is cleared last, after listeners, views and textures are released.
      host.bridge.owner = null;
   }
}
