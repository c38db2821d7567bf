/*
 * Click handler whose behaviour depends on which constructor built it. Mode 0 serves a text prompt
 * on a RoomPanel: depending on index it sends the typed text, closes the popup and may call a
 * supplier. Mode 1 serves an image picker: it records the chosen option in a map, notifies a
 * mapper and redraws every image so that only the chosen one shows the selected bitmap. Both modes
 * share the loosely typed fields, and onClick casts them back.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ClickListener implements View.OnClickListener {
   public final Object view;
   public final Object bitmapOrHandler;
   public final Object popupOrImage;
   public final Object secondary;
   public final Object callback;
   public final Object source;
   public final String key;
   public final int index;
   public final int mode;

   /**
    * Mode 0: the popup holder must have a value by the time of the click, since onClick closes the
    * popup for every index except 265 with a source.
    */
   public ClickListener(int index, ValueSupplier source, EditText view, RoomPanel panel, String key, ValueRef popupHolder, ValueSupplier secondary, ValueSupplier callback) {
      this.mode = 0;
      this.index = index;
      this.source = source;
      this.view = view;
      this.bitmapOrHandler = panel;
      this.key = key;
      this.popupOrImage = popupHolder;
      this.secondary = secondary;
      this.callback = callback;
   }

   /**
    * Mode 1: index is both the option taken from options and the position of the image to
    * highlight, so options and images must line up.
    */
   public ClickListener(LinkedHashMap selections, String key, List options, int index, ValueMapper onSelect, ArrayList images, Bitmap selectedBitmap, Bitmap unselectedBitmap) {
      this.mode = 1;
      this.source = selections;
      this.key = key;
      this.secondary = options;
      this.index = index;
      this.callback = onSelect;
      this.view = images;
      this.bitmapOrHandler = selectedBitmap;
      this.popupOrImage = unselectedBitmap;
   }

   @Override
   public final void onClick(View clicked) {
      int mode = this.mode;
      int position = 0;
      Object popupOrImage = this.popupOrImage;
      Object bitmapOrHandler = this.bitmapOrHandler;
      Object view = this.view;
      Object callback = this.callback;
      int index = this.index;
      Object secondary = this.secondary;
      String key = this.key;
      Object source = this.source;
      switch (mode) {
         case 0:
            ValueSupplier sourceSupplier = (ValueSupplier)source;
            EditText input = (EditText)view;
            RoomPanel panel = (RoomPanel)bitmapOrHandler;
            ValueRef popupHolder = (ValueRef)popupOrImage;
            ValueSupplier secondarySupplier = (ValueSupplier)secondary;
            ValueSupplier callbackSupplier = (ValueSupplier)callback;
            // Index 265 with a source only calls that source. Index 265 without a source falls
            // through to the popup path like any other index.
            if (index != 265 || sourceSupplier == null) {
               if (index == 450) {
                  String text = input.getText().toString();
                  if (text.length() == 0) {
                     return;
                  }

                  // Over-long input shows a message and returns before the popup is closed, so the
                  // popup stays open.
                  if (text.length() > 300) {
                     panel.showMessage(panel.getTranslatedString(551));
                     return;
                  }

                  // Carets are stripped after the length checks, so text like "^^" passes both
                  // checks yet sends nothing; the popup still closes.
                  text = StringChecks.replaceAllOccurrences(text, "^", "");
                  if (text.length() > 0) {
                     panel.executor.execute(new UserActionTask(panel, key, text, 0));
                  }
               }

               Object popup = popupHolder.value;
               if (popup == null) {
                  CommonUtils.throwUninitialized("popup");
                  throw null;
               }

               ((OverlayHandle)popup).run();
               if (index == 93 && secondarySupplier != null) {
                  secondarySupplier.getValue();
               }

               if (index == 149 && callbackSupplier != null) {
                  callbackSupplier.getValue();
               }
            } else {
               sourceSupplier.getValue();
            }
            break;
         // Stores the chosen option under key and hands the same option to the mapper before the
         // images are redrawn.
         default:
            ((Map)source).put(key, ((List)secondary).get(index));
            ((ValueMapper)callback).map(((List)secondary).get(index));
            ArrayList images = (ArrayList)view;
            int size = images.size();
            int i = 0;

            while(i < size) {
               Object item = images.get(i);
               i++;
               int next = position + 1;
               // position only goes negative if the counter overflows past Integer.MAX_VALUE.
               if (position < 0) {
                  CollectionsKt.throwIndexOverflow();
                  throw null;
               }

               ImageView image = (ImageView)item;
               Bitmap bitmap;
               // With three images and index 1, the images get the unselected, selected and
               // unselected bitmaps in that order.
               if (position == index) {
                  bitmap = (Bitmap)bitmapOrHandler;
               } else {
                  bitmap = (Bitmap)popupOrImage;
               }

               image.setImageBitmap(bitmap);
               position = next;
            }
      }

   }
}
