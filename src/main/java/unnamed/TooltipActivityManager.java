/*
 * The generic Object fields hold different things depending on the constructor. The Context
 * constructor inflates a tooltip layout and prepares layout parameters for a translucent sub-panel
 * window that cannot take focus or touches and is sized to its content. It also creates a reusable
 * rect and two location arrays. The Activity constructor instead fills the fields with empty sets
 * and wraps the lifecycle in a HiddenLifecycleReference. onActivityResult reads the set in
 * layoutParams as process-text handlers and answers their pending results.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tordatro.wero_new.R;

import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class TooltipActivityManager implements ActivityBinding {
   public final Object bounds;
   public final Context context;
   public final Object layoutParams;
   public final Object location;
   public final Object offset;
   public final Object view;
   public final Object messageView;

   public TooltipActivityManager(Context context) {
      this.layoutParams = new WindowManager.LayoutParams();
      this.bounds = new Rect();
      this.location = new int[2];
      this.offset = new int[2];
      this.context = context;
      // The view is inflated with no parent, so no container gives it layout params; the window
      // parameters set below size it instead.
      this.view = LayoutInflater.from(context).inflate(R.layout.abc_tooltip, null);
      this.messageView = (TextView) ((View) this.view).findViewById(R.id.message);
      ((WindowManager.LayoutParams) this.layoutParams).setTitle(TooltipActivityManager.class.getSimpleName());
      ((WindowManager.LayoutParams) this.layoutParams).packageName = context.getPackageName();
      ((WindowManager.LayoutParams) this.layoutParams).type = WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL;
      ((WindowManager.LayoutParams) this.layoutParams).width = -2;
      ((WindowManager.LayoutParams) this.layoutParams).height = -2;
      ((WindowManager.LayoutParams) this.layoutParams).format = PixelFormat.TRANSLUCENT;
      ((WindowManager.LayoutParams) this.layoutParams).windowAnimations = R.style.Animation_AppCompat_Tooltip;
      ((WindowManager.LayoutParams) this.layoutParams).flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
   }

   /**
    * Works only on an instance from the Activity constructor, where layoutParams is a set of
    * ProcessTextHandler. Iterating a copy keeps the loop unaffected if the set changes during the
    * callbacks.
    */
   public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
      Iterator iterator = (new HashSet((HashSet) this.layoutParams)).iterator();
      boolean handled = false;

      // Every handler waiting on this request code gets the processed text (or null when cancelled).
      while (iterator.hasNext()) {
         HashMap pending = ((ProcessTextHandler) iterator.next()).pendingResults;
         if (pending.containsKey(requestCode)) {
            String text;
            // -1 is Activity.RESULT_OK; only then is the processed string read from the
            // PROCESS_TEXT extra.
            if (resultCode == -1) {
               text = data.getStringExtra("android.intent.extra.PROCESS_TEXT");
            } else {
               text = null;
            }

            ((MethodResult) pending.remove(requestCode)).success(text);
            // Removing before answering makes each pending result answered once. Several handlers
            // can match, and the method returns true if any did.
            handled = true;
         }
      }

      return handled;
   }

   public TooltipActivityManager(Activity activity, AppLifecycle lifecycle) {
      this.messageView = new HashSet();
      this.layoutParams = new HashSet();
      this.bounds = new HashSet();
      this.location = new HashSet();
      new HashSet();
      this.offset = new HashSet();
      this.context = activity;
      // The lifecycle is exposed only through this wrapper, stored in view.
      HiddenLifecycleReference lifecycleReference = new HiddenLifecycleReference(lifecycle);
      this.view = lifecycleReference;
   }
}
