/*
 * Deferred texture release that unregisters the stored texture id through FlutterJNI when run, and
 * does nothing if the JNI is no longer attached.
 */
package unnamed;

import io.flutter.embedding.engine.FlutterJNI;

public final class TextureUnregisterTask implements Runnable {
   public final long textureId;
   public final FlutterJNI jni;

   public TextureUnregisterTask(long textureId, FlutterJNI jni) {
      this.textureId = textureId;
      this.jni = jni;
   }

   @Override
   public final void run() {
      if (this.jni.isAttached()) {
         this.jni.unregisterTexture(this.textureId);
      }
   }
}
