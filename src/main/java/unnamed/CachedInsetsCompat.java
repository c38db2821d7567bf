/*
 * Insets wrapper that converts the mandatory system gesture, system gesture and tappable element
 * insets from platformInsets into SystemInsets the first time each is requested, then keeps
 * returning that same object. The three getters work the same way, each with its own cache field.
 */
package unnamed;

import android.view.WindowInsets;

public class CachedInsetsCompat extends WindowInsetsCompatImpl {
   /**
    * Null means not computed yet, so each new instance converts each inset type at most once.
    */
   public SystemInsets systemGestureInsetsCache = null;
   public SystemInsets mandatoryGestureInsetsCache = null;
   public SystemInsets tappableElementInsetsCache = null;

   public CachedInsetsCompat(InsetsHolder holder, WindowInsets insets) {
      super(holder, insets);
   }

   @Override
   public SystemInsets getMandatorySystemGestureInsets() {
      if (this.mandatoryGestureInsetsCache == null) {
         this.mandatoryGestureInsetsCache = SystemInsets.fromPlatform(this.platformInsets.getMandatorySystemGestureInsets());
      }

      return this.mandatoryGestureInsetsCache;
   }

   @Override
   public SystemInsets getSystemGestureInsets() {
      if (this.systemGestureInsetsCache == null) {
         this.systemGestureInsetsCache = SystemInsets.fromPlatform(this.platformInsets.getSystemGestureInsets());
      }

      return this.systemGestureInsetsCache;
   }

   @Override
   public SystemInsets getTappableElementInsets() {
      if (this.tappableElementInsetsCache == null) {
         this.tappableElementInsetsCache = SystemInsets.fromPlatform(this.platformInsets.getTappableElementInsets());
      }

      return this.tappableElementInsetsCache;
   }

   /**
    * Overridden with an empty body, so stable insets passed here are ignored.
    */
   @Override
   public void setStableInsets(SystemInsets insets) {
   }
}
