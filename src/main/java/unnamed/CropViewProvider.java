/*
 * Serves as one of two callbacks, chosen by kind. With kind 0 it builds a CropView for the given
 * Context, stores it in holder and returns it. With any other kind it takes a JSONObject result
 * and runs the refresh supplier that holder must already contain.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public final class CropViewProvider implements Function1 {
   public final int kind;
   public final ValueRef holder;

   public CropViewProvider(ValueRef holder, int kind) {
      this.kind = kind;
      this.holder = holder;
   }

   @Override
   public final Object invoke(Object arg) {
      switch (this.kind) {
         case 0:
            Context context = (Context) arg;
            // A null context throws before any view is built.
            context.getClass();
            return this.holder.value = new CropView(context);
         default:
            ((JSONObject) arg).getClass();
            Object refresh = this.holder.value;
            if (refresh == null) {
               // An empty holder is reported as an error under the name refresh instead of being
               // skipped.
               CommonUtils.throwUninitialized("refresh");
               throw null;
            } else {
               ((ValueSupplier) refresh).getValue();
               return Unit.INSTANCE;
            }
      }
   }
}
