/*
 * Runs one of several callback behaviours, chosen by kind, and reads its four untyped payload
 * fields with casts that depend on that kind. Kinds 0 to 2 serve the profile form: they handle a
 * save result, switch form pages and style a selectable section. Kinds 3 to 5 and the default
 * serve the room panel: an image viewer or photo report, a per-user moderation menu, a sub-menu
 * that picks an action code, and the final send of a user action. Menus chain by building new
 * handlers. Kind 4 creates a kind 5 handler, which creates a kind 6 handler, and each passes the
 * panel, user id and user name along.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordatro.wero_new.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Several callback behaviours in one class, picked by kind.
 */
public final class ActionHandler implements Function1 {

    /**
     * Payload slots hold kind-specific objects, and each case casts them back, so a handler whose
     * payloads don't match its kind throws ClassCastException when invoked.
     */
    public final Object payloadA;
    public final Object payloadB;
    public final Object payloadC;
    public final Object payloadD;
    /**
     * Selects the branch in invoke. Kinds 0 to 5 have their own cases, and every other value runs
     * the user-action send in the default branch.
     */
    public final int kind;

    /**
     * Builds a kind 1 page-switch handler: the form goes in A, the card layout in B, the content
     * views in C and the page list in D.
     */
    public ActionHandler(SocialProfileForm p0, LinearLayout p1, List p2, List p3) {
        this.kind = 1;
        this.payloadA = p0;
        this.payloadB = p1;
        this.payloadC = p2;
        this.payloadD = p3;
    }

    @Override
    public final Object invoke(Object value) {
        // The meaning of value depends on kind: a ResultUnwrapper for 0, a Boolean for 2, and an
        // Integer for 1, 3, 4, 5 and the default.
        switch (this.kind) {
            case 0: {
                Dialog dialog = (Dialog) this.payloadB;
                TextView saveBtn = (TextView) this.payloadC;
                SocialProfileForm form = (SocialProfileForm) this.payloadA;
                JSONObject localProfile = (JSONObject) this.payloadD;
                ResultUnwrapper result = (ResultUnwrapper) value;

                // A result that arrives after the dialog has closed is dropped, without touching
                // the button or showing an error.
                if (!dialog.isShowing()) {
                    return Unit.INSTANCE;
                }
                // The save button is re-enabled and faded back to full opacity for both success
                // and failure.
                saveBtn.setEnabled(true);
                saveBtn.animate().alpha(1f).setDuration(150).start();
                Object valueOrException = result.value;
                // On success the form keeps the locally built profile JSON passed in D, not the
                // returned object, and the dialog closes.
                if (!(valueOrException instanceof ErrorResult)) {
                    JSONObject resultProfile = (JSONObject) valueOrException;
                    form.profileJson = localProfile;
                    dialog.dismiss();
                }
                DispatchFunction showError = form.showError;
                // exceptionOrNull yields null for a success value, so showError runs only on
                // failure.
                Throwable exception = ResultUnwrapper.exceptionOrNull(valueOrException);
                if (exception != null) {
                    showError.invoke(exception);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                SocialProfileForm form = (SocialProfileForm) this.payloadA;
                LinearLayout card = (LinearLayout) this.payloadB;
                List contentViews = (List) this.payloadC;
                List pages = (List) this.payloadD;
                // Page index 2 does not switch pages: it reads openAlbum's value and returns
                // false. Any other index shows that page and returns true.
                int next = ((Integer) value).intValue();
                if (next == 2) {
                    form.openAlbum.getValue();
                    return false;
                }
                SocialProfileForm.showPage(form, card, contentViews, pages, next);
                return true;
            }
            case 2: {
                GradientDrawable boxBackground = (GradientDrawable) this.payloadB;
                DialogHelper builder = (DialogHelper) this.payloadC;
                GradientDrawable badgeShape = (GradientDrawable) this.payloadA;
                LinearLayout section = (LinearLayout) this.payloadD;
                boolean selected = ((Boolean) value).booleanValue();
                DialogTheme ctx = (DialogTheme) builder.owner;
                // A selected section gets a thicker stroke in the primary colour:
                // scaleDimension(3) in ButtonStyles.primaryColor, against scaleDimension(2) in the
                // theme's strokeColor when unselected.
                int r = ctx.scaleDimension(selected ? 3 : 2);
                int c = selected ? ButtonStyles.primaryColor : ctx.strokeColor;
                boxBackground.setStroke(r, c);
                // -1 is opaque white as an ARGB int, so an unselected badge is filled white with a
                // grey outline.
                badgeShape.setColor(selected ? ButtonStyles.primaryColor : -1);
                badgeShape.setStroke(ctx.scaleDimension(3), selected ? ButtonStyles.primaryColor : Color.rgb(190, 192, 198));
                // Over 200 ms, the section rises by scaleDimension(8) on the Z axis when selected
                // and drops back to 0 otherwise.
                section.animate()
                        .translationZ(selected ? (float) ctx.scaleDimension(8) : 0f)
                        .setDuration(200)
                        .start();
                return Unit.INSTANCE;
            }
            case 3: {
                RoomPanel panel = (RoomPanel) this.payloadB;
                String imageUrl = (String) this.payloadC;
                JSONObject message = (JSONObject) this.payloadD;
                JSONObject user = (JSONObject) this.payloadA;
                // Choice 1 opens a full-screen viewer for the image. Every other choice goes
                // straight to the photo report confirmation with type "IMG".
                if (((Integer) value).intValue() == 1) {
                    Context context = panel.context;
                    // Layout: a vertical root holds a 56 dp header above the image. The header has
                    // a 52 dp close button, a title that takes the remaining width by weight 1,
                    // and a 48 dp high report button. The image takes all remaining height by
                    // weight.
                    final Dialog dialog = new Dialog(context, R.style.WeroControlTheme_NoActionBar);
                    LinearLayout root = new LinearLayout(context);
                    root.setOrientation(1);
                    root.setBackgroundColor(Color.rgb(20, 23, 28));
                    LinearLayout header = new LinearLayout(context);
                    header.setOrientation(0);
                    header.setGravity(Gravity.CENTER_VERTICAL);
                    header.setPadding(panel.dpToPx(8), 0, panel.dpToPx(8), 0);
                    header.setBackgroundColor(panel.accentColor);
                    Button closeButton = new Button(context);
                    closeButton.setText("×");
                    closeButton.setTextSize(25f);
                    closeButton.setContentDescription(panel.localize("إغلاق", "Close", "Kapat"));
                    closeButton.setOnClickListener(new DismissClickListener(dialog, 10));
                    header.addView(closeButton, new LinearLayout.LayoutParams(panel.dpToPx(52), panel.dpToPx(52)));
                    TextView title = new TextView(context);
                    title.setText(user.optString("username"));
                    title.setTextSize(17f);
                    title.setTextColor(Color.WHITE);
                    header.addView(title, new LinearLayout.LayoutParams(0, -2, 1f));
                    Button reportButton = new Button(context);
                    reportButton.setText(panel.getTranslatedString(415));
                    reportButton.setAllCaps(false);
                    reportButton.setOnClickListener(new ImageReportClickListener(panel, message, user, 3));
                    header.addView(reportButton, new LinearLayout.LayoutParams(-2, panel.dpToPx(48)));
                    root.addView(header, new LinearLayout.LayoutParams(-1, panel.dpToPx(56)));
                    RemoteImageView image = new RemoteImageView(context);
                    panel.loadImage(image, imageUrl);
                    root.addView(image, new LinearLayout.LayoutParams(-1, 0, 1f));
                    dialog.setContentView(root);
                    dialog.show();
                    // Both dimensions are set to MATCH_PARENT (-1) so the viewer fills the screen.
                    // getWindow() can return null, hence the check.
                    Window window = dialog.getWindow();
                    if (window != null) {
                        window.setLayout(-1, -1);
                    }
                } else {
                    panel.confirmReportPhoto(message, user, "IMG");
                }
                return Unit.INSTANCE;
            }
            case 4: {
                RoomPanel panel = (RoomPanel) this.payloadB;
                String userId = (String) this.payloadC;
                String username = (String) this.payloadA;
                ViewGroup anchor = (ViewGroup) this.payloadD;
                // Most choices send a fixed action code through sendUserAction. Choices 2 and 3
                // open further menus, 4 opens an input dialog and 237 opens the poll form.
                int choice = ((Integer) value).intValue();
                // Values not listed here are ignored, and Unit.INSTANCE is still returned.
                switch (choice) {
                    case 1: {
                        panel.sendUserAction(userId, username, "KICK", null);
                        break;
                    }
                    case 2: {
                        ArrayList moderationItems = CollectionsKt
                                .arrayListOf(new RoomQuickAction[]{
                                        new RoomQuickAction(1, panel.getTranslatedString(151), null),
                                        new RoomQuickAction(2, panel.getTranslatedString(152), null),
                                        new RoomQuickAction(3, panel.getTranslatedString(153), null),
                                        new RoomQuickAction(4, panel.getTranslatedString(154), null),
                                        new RoomQuickAction(5, panel.getTranslatedString(155), null),
                                        new RoomQuickAction(6, panel.getTranslatedString(156), null),
                                        new RoomQuickAction(7, panel.getTranslatedString(157), null),
                                        new RoomQuickAction(8, panel.getTranslatedString(158), null)});
                        // When the role matches "root", a ninth item with id 10 is appended. That
                        // is why this list is built with arrayListOf while the other menus use
                        // listOf.
                        if (StringChecks.equalsIgnoreCaseNullable(panel.userRole, "root")) {
                            moderationItems.add(new RoomQuickAction(10, panel.getTranslatedString(420), null));
                        }
                        // The chosen item is handed to a BanCallback bound to the same user id and
                        // user name.
                        panel.showActionMenu(anchor, moderationItems, new BanCallback(panel, userId, username, 0));
                        break;
                    }
                    case 3: {
                        List moderationItems2 = CollectionsKt
                                .listOf(new RoomQuickAction[]{
                                        new RoomQuickAction(1, panel.getTranslatedString(509), null),
                                        new RoomQuickAction(2, panel.getTranslatedString(189), null),
                                        new RoomQuickAction(3, panel.getTranslatedString(190), null),
                                        new RoomQuickAction(4, panel.getTranslatedString(318), null),
                                        new RoomQuickAction(5, panel.getTranslatedString(188), null)});
                        // The sub-menu choice is handled by kind 5 with the same panel, user id, user
                        // name and anchor view.
                        panel.showActionMenu(anchor, moderationItems2, new ActionHandler(panel, userId, username, anchor, 5));
                        break;
                    }
                    case 4:
                        RoomPanel.showInputDialog(panel, panel.getTranslatedString(448), userId, null, null, null, 28);
                        break;
                    case 5:
                        panel.sendUserAction(userId, username, "LWHD", null);
                        break;
                    case 6:
                        panel.sendUserAction(userId, username, "UPMT", null);
                        break;
                    case 7:
                        panel.sendUserAction(userId, username, "UNST", null);
                        break;
                    case 12: {
                        panel.sendUserAction(userId, username, "GUIF", null);
                        break;
                    }
                    case 20: {
                        panel.sendUserAction(userId, username, "UNMT", null);
                        break;
                    }
                    case 21:
                        panel.sendUserAction(userId, username, "LAHB", null);
                        break;
                    case 22:
                        panel.sendUserAction(userId, username, "GVMC", null);
                        break;
                    case 23:
                        panel.sendUserAction(userId, username, "DPTK", null);
                        break;
                    case 237: {
                        // Shows the poll form and wires its confirm button. The button's enabled
                        // state starts from isFormValid over the item fields, and one
                        // ConfirmWatcher is attached to every EditText so the state is rechecked
                        // as the text changes.
                        PollDialog dialogBuilder = (PollDialog) panel.pollForms.get();
                        PollFormState dialogState = dialogBuilder.show();
                        List list = dialogState.items;
                        TextView confirmBtn = dialogState.confirmButton;
                        // A missing confirm button is reported through throwUninitialized, and
                        // this call ends with an exception.
                        if (confirmBtn == null) {
                            CommonUtils.throwUninitialized("confirm");
                            throw null;
                        } else {
                            Boolean isFormValid = PollDialog.isFormValid(list);
                            DialogHelper.setEnabledStyle(confirmBtn, isFormValid);
                            ConfirmWatcher syncButton = new ConfirmWatcher(dialogState, confirmBtn, list);
                            Iterator iterator = list.iterator();
                            while (iterator.hasNext()) {
                                Object next = iterator.next();
                                EditText it = (EditText) next;
                                it.addTextChangedListener(syncButton);
                            }
                            confirmBtn.setOnClickListener(new ClickAction(list, dialogBuilder, dialogState, confirmBtn));
                        }
                        break;
                    }
                }
                return Unit.INSTANCE;
            }
            case 5: {
                RoomPanel panel = (RoomPanel) this.payloadB;
                String userId = (String) this.payloadC;
                String username = (String) this.payloadA;
                View anchor = (View) this.payloadD;
                int option = ((Integer) value).intValue();
                // Maps options 1 to 5 to fixed action code strings; for example, option 3 gives
                // "SILENTV---". Any other option yields null, and then nothing happens.
                String action = option != 1 ? (option != 2 ? (option != 3 ? (option != 4 ? (option != 5 ? null : "SILENTW---") : "SILENTP---") : "SILENTV---") : "SILENTT---") : "SILENTTPVW";
                if (action != null) {
                    // Offers the same eight items as choice 2's menu, without the root-only item.
                    // The pick goes to a kind 6 handler, which runs the default branch with the
                    // chosen action code in D.
                    List moderationItems3 = CollectionsKt
                            .listOf(new RoomQuickAction[]{new RoomQuickAction(1, panel.getTranslatedString(151), null), new RoomQuickAction(2, panel.getTranslatedString(152), null), new RoomQuickAction(3, panel.getTranslatedString(153), null), new RoomQuickAction(4, panel.getTranslatedString(154), null), new RoomQuickAction(5, panel.getTranslatedString(155), null), new RoomQuickAction(6, panel.getTranslatedString(156), null), new RoomQuickAction(7, panel.getTranslatedString(157), null), new RoomQuickAction(8, panel.getTranslatedString(158), null)});
                    panel.showActionMenu(anchor, moderationItems3, new ActionHandler(panel, userId, username, action, 6));
                }
                return Unit.INSTANCE;
            }
            default:
                RoomPanel panel = (RoomPanel) this.payloadB;
                String targetUserId = (String) this.payloadC;
                String username = (String) this.payloadA;
                String actionType = (String) this.payloadD;
                // The Integer the menu callback delivers is passed unchanged as the seconds
                // argument, so a null value is sent as null.
                Integer seconds = (Integer) value;
                panel.sendUserAction(targetUserId, username, actionType, seconds);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds a kind 3 image handler. The slots are not filled in parameter order: the user JSON
     * goes into A and the panel into B.
     */
    public ActionHandler(RoomPanel panel, String imageUrl, JSONObject message, JSONObject user) {
        this.kind = 3;
        this.payloadB = panel;
        this.payloadC = imageUrl;
        this.payloadD = message;
        this.payloadA = user;
    }

    /**
     * General constructor; the calls in this class create kinds 5 and 6 with it. p0 goes to B, p1
     * to C, p2 to A and p3 to D, matching the reads in those cases. For example, (panel, userId,
     * username, anchor, 5) gives B=panel, C=userId, A=username, D=anchor.
     */
    public ActionHandler(Object p0, Object p1, Object p2, Object p3, int kind) {
        this.kind = kind;
        this.payloadB = p0;
        this.payloadC = p1;
        this.payloadA = p2;
        this.payloadD = p3;
    }
}
