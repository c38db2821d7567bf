package unnamed;

import android.util.SparseArray;

public final class FlutterViewCleaner implements EngineLifecycleListener {
   public final FlutterEngine host;

   public FlutterViewCleaner(FlutterEngine host) {
      this.host = host;
   }

   @Override
   public final void onEngineWillDestroy() {
   }

   @Override
   public final void onPreEngineRestart() {
      FlutterEngine host = this.host;
      for (EngineLifecycleListener listener : host.lifecycleListeners) {
         listener.onPreEngineRestart();
      }

      io.flutter.plugin.platform.PlatformViewsController controller = host.controller;
      SparseArray views = controller.platformViews;
      // Each pass takes the first key. The loop ends only when controller.channelHandler.dispose removes that id from
      // views.
      while (views.size() > 0) {
         int viewId = views.keyAt(0);
         controller.channelHandler.dispose(viewId);
      }

      TextureRegistry registry = host.registry;
      SparseArray textures = registry.textures;
      // Likewise, this loop ends only when unregister removes the id from textures.
      while (textures.size() > 0) {
         int viewId = textures.keyAt(0);
         registry.textureRegistry.unregister(viewId);
      }

      // The restoration data is cleared last, after listeners, views and textures are released.
      host.restorationChannel.restorationData = null;
   }
}
