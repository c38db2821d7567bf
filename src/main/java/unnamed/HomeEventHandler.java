/*
 * Routes one incoming value to a room-panel action chosen by the caseId fixed at construction.
 * Results either go back onto the host's main handler as PanelResultTask, or are handed to the
 * host's executor as RoomActionTask or ReplyTask. Some cases build dialogs or menus directly on
 * the host's context. The menu built in case 3 wraps a new handler with caseId 5, so a menu pick
 * comes back into this same class. Every path returns Unit.INSTANCE.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tordatro.wero_new.MainActivity;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * One callback class that dispatches on a caseId fixed at construction. Every path returns Unit.INSTANCE.
 */
public final class HomeEventHandler implements Function1 {
   /**
    * Selects the branch in invoke. Values 0 to 6 have their own branches; any other value,
    * negative ones included, falls to the default, which treats the value as a URL.
    */
   public final int caseId;
   public final RoomPanel host;

   public HomeEventHandler(RoomPanel host, int caseId) {
      this.caseId = caseId;
      this.host = host;
   }

   @Override
   public final Object invoke(Object value) {
      int caseId = this.caseId;
      RoomPanel host = this.host;
      Unit unit = Unit.INSTANCE;
      switch (caseId) {
         case 0:
            // Does not handle the value on the calling thread: it posts it to the host's main
            // handler in PanelResultTask mode 1. Case 4 does the same with mode 3.
            host.mainHandler.post(new PanelResultTask(host, value, 1));
            break;
         case 1:
            String text = (String) value;
            // The getClass call throws NullPointerException on a null value before any dialog is
            // opened. The same null check is made at 104, 224 and 232.
            text.getClass();
            RoomPanel.showInputDialog$default(this.host, text, null, null, null, null, 30);
            break;
         case 2:
            if (value instanceof Map) {
               Map map = (Map) value;
               // Values that are not a Map are ignored. A Map is sent only while roomClosed is false.
               if (!host.roomClosed) {
                  // The map is wrapped as a JSONObject, so its keys become JSON field names in the
                  // camera controller's state update.
                  host.cameraController().updateState(new JSONObject(map));
               }
            }
            break;
         case 3:
            Activity activity = host.activity;
            Context context = host.context;
            Executor executor = host.executor;
            // Unboxing throws if the value is null. Action codes with no branch here, such as 4,
            // 8, 9 or 12 to 19, hit the default and do nothing.
            int action = (Integer) value;
            MainActivity mainActivity;
            switch (action) {
               case 0:
                  // Builds eight entries with ids 0 to 7. The first carries a null tag and the
                  // rest carry tags s1 to s7. The first seven labels come from translated strings
                  // 32 to 38; the last label is a fixed literal.
                  RoomQuickAction[] actions = new RoomQuickAction[]{new RoomQuickAction(0, host.getTranslatedString(32), null), new RoomQuickAction(1, host.getTranslatedString(33), "s1"), new RoomQuickAction(2, host.getTranslatedString(34), "s2"), new RoomQuickAction(3, host.getTranslatedString(35), "s3"), new RoomQuickAction(4, host.getTranslatedString(36), "s4"), new RoomQuickAction(5, host.getTranslatedString(37), "s5"), new RoomQuickAction(6, host.getTranslatedString(38), "s6"), new RoomQuickAction(7, "بطيارة", "s7")};
                  List actionList = CollectionsKt.listOf(actions);
                  // The chosen entry's value comes back through a handler with caseId 5, which
                  // starts a ReplyTask in mode 2 with it.
                  host.showActionMenu(host.roomMenuButton, actionList, new HomeEventHandler(host, 5));
                  break;
               case 1:
                  if (activity instanceof MainActivity) {
                     mainActivity = (MainActivity) activity;
                  } else {
                     mainActivity = null;
                  }

                  if (mainActivity != null) {
                     MainActivity.callRoomChannelWithDefaults(mainActivity, "openSettings", null, null, 6);
                  }
                  break;
               case 2:
                  host.showRoomInfo();
                  break;
               case 3:
                  // favorite is toggled even when the activity is not a MainActivity, in which
                  // case toggleFavorite is never called.
                  host.favorite = !host.favorite;
                  if (activity instanceof MainActivity) {
                     mainActivity = (MainActivity) activity;
                  } else {
                     mainActivity = null;
                  }

                  if (mainActivity != null) {
                     // Sends only the room key, under the name rkey.
                     Map args = Collections.singletonMap("rkey", host.roomKey);
                     args.getClass();
                     MainActivity.callRoomChannelWithDefaults(mainActivity, "toggleFavorite", args, null, 4);
                  }
                  break;
               case 5:
                  // Clears pending messages and views, resets the selection to 0 and hides the
                  // overlay. Then one notice is added before the buttons are
                  // refreshed.
                  host.chatEvents.clear();
                  host.contentLayout.removeAllViews();
                  host.unreadMessages = 0;
                  host.overlayContainer.setVisibility(View.GONE);
                  host.addStyledMessage(new ValuePair[]{new ValuePair(host.getTranslatedString(146), false)});
                  host.updateButtons();
                  break;
               case 6:
                  // Runs on the executor, not the caller's thread. Action 6 uses RoomActionTask
                  // mode 11 and action 7 uses mode 8.
                  executor.execute(new RoomActionTask(host, 11));
                  break;
               case 7:
                  executor.execute(new RoomActionTask(host, 8));
                  break;
               case 10:
                  // A null or blank localUserId skips the reply, so nothing is sent without a
                  // local user id.
                  if (!(host.localUserId == null || StringChecks.isBlank(host.localUserId))) {
                     executor.execute(new ReplyTask(host, 1, 1));
                  }
                  break;
               case 20:
                  // Only the positive button has a listener, PositiveButtonListener mode 1. The
                  // negative and neutral buttons just dismiss the dialog.
                  new AlertDialog.Builder(context)
                     .setTitle("تبليغ")
                     .setMessage("هل تريد التبليغ عن هذه الغرفة ؟")
                     .setPositiveButton("نعم", new PositiveButtonListener(1, host))
                     .setNegativeButton("الغاء", null)
                     .setNeutralButton("لا", null)
                     .show();
                  break;
               case 11:
                  String username = StringChecks.trim(host.ownUsername).toString();
                  // The value 1 is InputType.TYPE_CLASS_TEXT. At 175 it is ORed with
                  // TYPE_TEXT_VARIATION_PASSWORD (128), giving 129, a text password field.
                  Integer integer = 1;
                  List fields = CollectionsKt.arrayListOf(new Triple[]{new Triple("كلمة المرور الحالية", "oldPassword", integer), new Triple("كلمة المرور الجديدة", "newPassword", integer), new Triple("تأكيد كلمة المرور الجديدة", "confirmPassword", integer)});
                  boolean isMaster;
                  // The master-code field is added only when the trimmed ownUsername contains
                  // "master".
                  if (StringChecks.contains(username, "master", false)) {
                     isMaster = true;
                  } else {
                     isMaster = false;
                  }

                  if (isMaster) {
                     fields.add(new Triple("رمز Master", "masterCode", integer));
                  }

                  // Insertion order is kept, so keys come out as oldPassword, newPassword,
                  // confirmPassword and then masterCode if it was added.
                  LinkedHashMap inputs = new LinkedHashMap();
                  LinearLayout layout = new LinearLayout(context);
                  // Orientation 1 is vertical, so each label sits above its input. Background -1
                  // is opaque white.
                  layout.setOrientation(1);
                  layout.setPadding(host.dpToPx(22), host.dpToPx(8), host.dpToPx(22), host.dpToPx(16));
                  layout.setBackgroundColor(-1);
                  Iterator iterator = fields.iterator();

                  while (iterator.hasNext()) {
                     Triple field = (Triple) iterator.next();
                     String label = (String) field.first;
                     String key = (String) field.second;
                     int inputType = ((Number) field.third).intValue();
                     TextView labelView = new TextView(context);
                     labelView.setText(label);
                     labelView.setTextSize(14.0F);
                     labelView.setTextColor(Color.rgb(58, 58, 58));
                     // Gravity 5 is right-aligned. In the layout params, -1 means match parent
                     // width.
                     labelView.setGravity(5);
                     layout.addView(labelView, new LinearLayout.LayoutParams(-1, host.dpToPx(28)));
                     EditText input = new EditText(context);
                     input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | inputType);
                     input.setSingleLine(true);
                     input.setTransformationMethod(PasswordTransformationMethod.getInstance());
                     input.setTextSize(15.0F);
                     // -16777216 is opaque black.
                     input.setTextColor(-16777216);
                     input.setHint(label);
                     input.setPadding(host.dpToPx(14), host.dpToPx(9), host.dpToPx(14), host.dpToPx(9));
                     input.setBackground(RoomPanel.roundedBackground(host.dpToPx(10), Color.rgb(247, 248, 250), host.dpToPx(1), Color.rgb(215, 221, 226)));
                     inputs.put(key, input);
                     LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, host.dpToPx(50));
                     params.bottomMargin = host.dpToPx(9);
                     layout.addView(input, params);
                  }

                  AlertDialog.Builder builder = new AlertDialog.Builder(context);
                  TextView titleView = new TextView(context);
                  String title;
                  if (isMaster) {
                     // The title is chosen by the same isMaster test that decides whether the
                     // master-code field is added.
                     title = host.localize("تغيير كلمة مرور Master", "Change Master password", "Master parolasını değiştir");
                  } else {
                     title = host.getTranslatedString(381);
                  }

                  titleView.setText(title);
                  titleView.setTextSize(21.0F);
                  // Style 1 is bold.
                  titleView.setTypeface(null, 1);
                  titleView.setTextColor(host.contrastTextColor());
                  titleView.setPadding(host.dpToPx(22), host.dpToPx(22), host.dpToPx(22), host.dpToPx(12));
                  AlertDialog.Builder titledBuilder = builder.setCustomTitle(titleView);
                  ScrollView scrollView = new ScrollView(context);
                  scrollView.addView(layout);
                  // The save button gets no click listener here. The listener is set before
                  // show(), and on show DialogShowListener receives the dialog, the key-to-input
                  // map and isMaster.
                  AlertDialog dialog = titledBuilder.setView(scrollView).setNegativeButton("إلغاء", null).setPositiveButton("حفظ", null).create();
                  dialog.setOnShowListener(new DialogShowListener(host, dialog, inputs, isMaster));
                  dialog.show();
                  break;
               default:
                  // Unknown action codes return at once. Every listed action ends by returning
                  // Unit at 214 instead of breaking out to 243.
                  return unit;
            }

            return unit;
         case 4:
            host.mainHandler.post(new PanelResultTask(host, value, 3));
            break;
         case 5:
            // Unboxes the menu entry's value and passes it as the ReplyTask argument in mode 2.
            int index = (Integer) value;
            host.executor.execute(new ReplyTask(host, index, 2));
            break;
         case 6:
            ImageView imageView = (ImageView) value;
            imageView.getClass();
            // If no bitmap loads for avatarId, the image view keeps its current content.
            Bitmap bitmap = host.loadEmoji(host.avatarId);
            if (bitmap != null) {
               imageView.setImageBitmap(bitmap);
            }
            break;
         default:
            // Reached for any caseId outside 0 to 6. A null value throws on the next line and is
            // not caught, because only the startActivity call is inside the try.
            String url = (String) value;
            url.getClass();
            // Failures to open the link are ignored.
            try {
               // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that is
               // not an Activity.
               host.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Throwable ignored) {
            }
            break;
      }

      return unit;
   }
}
