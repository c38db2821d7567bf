/*
 * Callback run with an Integer choice, in one of two modes fixed by the constructor used. Mode 0
 * handles a picked user-menu item for one chat user: each known item id calls a RoomPanel method
 * with the stored user key and value, either directly, through dispatchRequest with a request
 * name, through a task on the panel's executor, or after a confirmation dialog. Mode 1 is a color
 * picker: the choice indexes a list of color strings, is saved into the shared IntRef, and
 * repaints the stored frames and view lists. Both modes return Unit.
 */
package unnamed;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.Editable;
import android.view.View;
import android.widget.FrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Fields are reused across modes, so their meaning depends on parameter, and the casts in invoke
 * must match what each constructor stored.
 */
public final class ChatActionListener implements Function1 {
    public final int parameter;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object extra;
    public final FrameLayout frame;
    public final Serializable payload;

    /**
     * The color-picker form: outerFrame is stored as frame, firstInnerFrame and secondInnerFrame as secondArg and
     * thirdArg.
     */
    public ChatActionListener(IntRef choice, List colors, FrameLayout outerFrame, FrameLayout firstInnerFrame, FrameLayout secondInnerFrame, ArrayList lighterViews, ArrayList darkerViews) {
        this.parameter = 1;
        this.target = choice;
        this.firstArg = colors;
        this.frame = outerFrame;
        this.secondArg = firstInnerFrame;
        this.thirdArg = secondInnerFrame;
        this.payload = lighterViews;
        this.extra = darkerViews;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        int i = parameter;
        Unit unit = Unit.INSTANCE;
        ArrayList arrayList;

        switch (i) {
            case 0:
                RoomPanel roomPanel = (RoomPanel) target;
                String fromUserKey = (String) firstArg;
                String fromUserValue = (String) secondArg;
                String toUserGroupId = (String) thirdArg;
                JSONObject jSONObject = (JSONObject) extra;
                String userHashId = (String) payload;
                // obj is the chosen menu item id; ids with no case reach default and do nothing.
                switch (((Integer) obj).intValue()) {
                    case 0:
                        roomPanel.openPrivateChat(fromUserKey, fromUserValue);
                        break;

                    // Items 9 and 872 behave the same: a blank user key is ignored, otherwise a
                    // UserActionTask with final argument 1 runs on the panel's executor.
                    case 9:
                        roomPanel.getClass();
                        if (StringChecks.isBlank(fromUserKey)) break;
                        roomPanel.executor.execute(new UserActionTask(roomPanel, fromUserKey, fromUserValue, 1));
                        break;

                    case 10:
                        roomPanel.showMessage(roomPanel.localize("الرسائل الخاصة مع هذا المستخدم غير متاحة", "Private messages are not available for this user", "Bu kullanıcı için özel mesaj kullanılamıyor"));
                        break;

                    case 11:
                        roomPanel.dispatchRequest(fromUserKey, fromUserValue, "requestWebcam");
                        break;

                    // The PPMenu requests whose answers RoomActionTask2 shows: the user's photo
                    // file and their stream.
                    case 40:
                        roomPanel.dispatchRequest(fromUserKey, fromUserValue, "getUserFile");
                        break;

                    case 41:
                        roomPanel.dispatchRequest(fromUserKey, fromUserValue, "viewWebcam");
                        break;

                    // Inserts the user's name as a mention: for value "sam" the composer gets
                    // "sam, " appended, the cursor moves to the end of the text, and the field
                    // takes focus.
                    case 30:
                        ComposerField composerField = roomPanel.inputField;
                        Editable text = composerField.getText();
                        text.append(fromUserValue + ", ");

                        composerField.setSelection(text.length());
                        composerField.requestFocus();

                        break;

                    case 100:
                        roomPanel.showUserMenu(fromUserKey, fromUserValue, toUserGroupId, jSONObject, frame, userHashId);
                        break;

                    case 262:
                    case 263:
                        roomPanel.toggleIgnoreUser(fromUserKey, fromUserValue);
                        break;

                    case 269:
                        roomPanel.getClass();
                        // Asks for confirmation first; only the positive button acts, through
                        // DialogClickAction, while the negative and neutral buttons have no
                        // listener and just close the dialog.
                        new AlertDialog.Builder(roomPanel.context).setTitle(roomPanel.getTranslatedString(415)).setMessage(roomPanel.getTranslatedString(470)).setPositiveButton(roomPanel.getTranslatedString(149), new DialogClickAction(roomPanel, fromUserKey, fromUserValue, 1)).setNegativeButton(roomPanel.getTranslatedString(150), null).setNeutralButton(roomPanel.getTranslatedString(64), null)
                                .show();
                        break;

                    case 512:
                        roomPanel.dispatchRequest(fromUserKey, fromUserValue, "sendGift");
                        break;

                    case 872:
                        roomPanel.getClass();
                        if (StringChecks.isBlank(fromUserKey)) break;
                        roomPanel.executor.execute(new UserActionTask(roomPanel, fromUserKey, fromUserValue, 1));
                        break;

                    default:
                        break;
                }
                break;

            case 1:
                IntRef itemChoice = (IntRef) target;
                List activeColor = (List) firstArg;
                FrameLayout firstInnerFrame = (FrameLayout) secondArg;
                FrameLayout secondInnerFrame = (FrameLayout) thirdArg;
                ArrayList lighterViews = (ArrayList) payload;
                arrayList = (ArrayList) extra;
                // The choice is an index into the color list: with colors ["#FF0000", "#00FF00"]
                // and choice 1, both inner frames get #00FF00. An index outside the list throws
                // from get, and a string Color.parseColor cannot read throws
                // IllegalArgumentException.
                int selectedColor = ((Integer) obj).intValue();
                itemChoice.value = selectedColor;

                int innerColor = Color.parseColor((String) activeColor.get(selectedColor));
                // shadeColorAt with true gives the color for the outer frame and the second view
                // list, with false the color for the first view list; the outer frame comes from
                // the frame field, not from a local.
                int shadeColorFrame = RoomPanel.shadeColorAt(activeColor, selectedColor, true);
                int colorShade = RoomPanel.shadeColorAt(activeColor, selectedColor, false);

                frame.setBackgroundColor(shadeColorFrame);
                firstInnerFrame.setBackgroundColor(innerColor);
                secondInnerFrame.setBackgroundColor(innerColor);

                for (Object view : lighterViews) {
                    ((View) view).setBackgroundColor(colorShade);
                }
                for (Object view : arrayList) {
                    ((View) view).setBackgroundColor(shadeColorFrame);
                }
                break;
        }

        return unit;
    }

    /**
     * Menu form: extra holds tmData, which item 100 passes to showUserMenu together with
     * colorFrame and userHashId.
     */
    public ChatActionListener(RoomPanel roomPanel, String tmFromUser, String fromUserValue, String userGroupId, JSONObject jsonObject, JSONObject tmData, FrameLayout colorFrame, String userHashId) {
        this.parameter = 0;
        this.target = roomPanel;
        this.firstArg = tmFromUser;
        this.secondArg = fromUserValue;
        this.thirdArg = userGroupId;
        this.extra = tmData;
        this.frame = colorFrame;
        this.payload = userHashId;
    }
}
