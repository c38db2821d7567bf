/*
 * WindowManager that forwards display, metrics, blur and keyboard-shortcut queries to a wrapped
 * manager. Adding, updating and removing views go instead to a host ViewGroup, so views appear as
 * ordinary children of that group with the params passed in. When no host group is set, those view
 * operations do nothing.
 */
package unnamed;

import android.graphics.Region;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowMetrics;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class WindowManagerWrapper implements WindowManager {
   /**
    * Receives every overridden call except the four view operations.
    */
   public final WindowManager delegate;
   public final HostViewGroup parentGroup;

   public WindowManagerWrapper(WindowManager delegate, HostViewGroup parentGroup) {
      this.delegate = delegate;
      this.parentGroup = parentGroup;
   }

   @Override
   public final void addCrossWindowBlurEnabledListener(Consumer listener) {
      this.delegate.addCrossWindowBlurEnabledListener(listener);
   }

   @Override
   public final void addCrossWindowBlurEnabledListener(Executor executor, Consumer listener) {
      this.delegate.addCrossWindowBlurEnabledListener(executor, listener);
   }

   // Declared by the platform's WindowManager in this SDK; the real window answers these two.
   @Override
   public final Region getCurrentImeTouchRegion() {
      return this.delegate.getCurrentImeTouchRegion();
   }

   @Override
   public final void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
      this.delegate.requestAppKeyboardShortcuts(receiver, deviceId);
   }

   @Override
   public final void addView(View view, ViewGroup.LayoutParams params) {
      ViewGroup parent = this.parentGroup;
      // With no host group the view is never attached, and later update or remove calls are
      // likewise ignored.
      if (parent == null) {
         return;
      }
      parent.addView(view, params);
   }

   @Override
   public final WindowMetrics getCurrentWindowMetrics() {
      return this.delegate.getCurrentWindowMetrics();
   }

   @Override
   public final Display getDefaultDisplay() {
      return this.delegate.getDefaultDisplay();
   }

   @Override
   public final WindowMetrics getMaximumWindowMetrics() {
      return this.delegate.getMaximumWindowMetrics();
   }

   @Override
   public final boolean isCrossWindowBlurEnabled() {
      return this.delegate.isCrossWindowBlurEnabled();
   }

   @Override
   public final void removeCrossWindowBlurEnabledListener(Consumer listener) {
      this.delegate.removeCrossWindowBlurEnabledListener(listener);
   }

   @Override
   public final void removeView(View view) {
      ViewGroup parent = this.parentGroup;
      if (parent == null) {
         return;
      }
      parent.removeView(view);
   }

   @Override
   public final void removeViewImmediate(View view) {
      ViewGroup parent = this.parentGroup;
      if (parent == null) {
         return;
      }
      // Unlike removeView, this stops any animation on the view before detaching it.
      view.clearAnimation();
      parent.removeView(view);
   }

   @Override
   public final void updateViewLayout(View view, ViewGroup.LayoutParams params) {
      ViewGroup parent = this.parentGroup;
      if (parent == null) {
         return;
      }
      // Applies the new params to a child already in the host group.
      parent.updateViewLayout(view, params);
   }
}
