/*
 * Handles asynchronous results for several dialogs, with kind choosing the branch and first,
 * second and third holding that branch's captured objects. Kind 0 fills a photo dialog with an
 * empty state or a three-column grid. Kind 1 finishes a profile form submission, kind 2 moves a
 * chooser forward or back, and kind 3 advances a poll form. Any other kind clears an input after a
 * post and then refreshes. Each branch returns Unit, and the dialog branches do nothing once their
 * dialog has been replaced or closed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DialogActionHandler implements Function1 {
    /**
     * Selects the branch in invoke. The two typed constructors fix it at 3 and 1, and the generic
     * constructor takes it from the caller.
     */
    public final int kind;
    /**
     * Type and role depend on kind: the DialogHost for kind 0, the button for 1, the list for 2,
     * the PollDialog for 3, and the EditText otherwise.
     */
    public final Object second;
    public final Object first;
    public final Object third;

    public DialogActionHandler(PollDialog builder, PollFormState state, DialogHelper helper, TextView label) {
        this.kind = 3;
        this.second = builder;
        this.first = state;
        this.third = label;
    }

    public DialogActionHandler(Dialog dialog, TextView button, SocialProfileForm form) {
        this.kind = 1;
        this.first = dialog;
        this.second = button;
        this.third = form;
    }

    public DialogActionHandler(Object second, Object first, Object third, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    @Override  // unnamed.Function1
    public final Object invoke(Object input) {
        // Forward step for the chooser branch; the backward path replaces it with size - 1.
        int step = 1;
        Unit unit = Unit.INSTANCE;
        Object thirdArg = this.third;
        Object firstArg = this.first;
        Object secondArg = this.second;
        switch(this.kind) {
            case 0: {
                DialogHost host = (DialogHost)secondArg;
                Dialog dialog = (Dialog)firstArg;
                FrameLayout container = (FrameLayout)thirdArg;
                ResultUnwrapper outcome = (ResultUnwrapper)input;
                Dialog currentDialog = host.dialog;
                Context context = host.context;
                // A late result for a dialog that was replaced or closed is dropped, so it cannot
                // draw into a stale container.
                if(currentDialog == dialog && dialog.isShowing()) {
                    Object value = outcome.value;
                    // An ErrorResult skips the drawing; the failure is handled after this block.
                    if(!(value instanceof ErrorResult)) {
                        JSONArray items = (JSONArray)value;
                        // Clears earlier content so that a reload does not stack a second grid or
                        // empty state on the first.
                        container.removeAllViews();
                        if(items.length() == 0) {
                            // Empty state: icon, hint and an "add photo" button.
                            LinearLayout emptyLayout = new LinearLayout(context);
                            emptyLayout.setOrientation(LinearLayout.VERTICAL);
                            emptyLayout.setGravity(Gravity.CENTER);
                            View icon = host.getDialogState().createIconBadge("camera", Color.rgb(46, 125, 200), host.getDialogState().scaleDimension(170));
                            icon.setElevation(((float)host.getDialogState().scaleDimension(8)));
                            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(host.getDialogState().scaleDimension(170), host.getDialogState().scaleDimension(170));
                            emptyLayout.addView(icon, iconParams);
                            TextView hint = host.getDialogState().createTextView(((String)host.roomText.invoke(423)), 18.0f, host.getDialogState().textDark, true, 17);
                            LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams(-2, -2);
                            hintParams.topMargin = host.getDialogState().scaleDimension(34);
                            emptyLayout.addView(hint, hintParams);
                            // The label language follows host.rightToLeft.
                            TextView addButton = host.getDialogState().createButton((host.rightToLeft ? "\u0625\u0636\u0627\u0641\u0629 \u0635\u0648\u0631\u0629" : "Add photo"), true);
                            addButton.setPadding(host.getDialogState().scaleDimension(40), 0, host.getDialogState().scaleDimension(40), 0);
                            addButton.setOnClickListener(new ClickRouter(host, 1));
                            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-2, host.getDialogState().scaleDimension(84));
                            buttonParams.topMargin = host.getDialogState().scaleDimension(34);
                            emptyLayout.addView(addButton, buttonParams);
                            FrameLayout.LayoutParams emptyParams = new FrameLayout.LayoutParams(-1, -1);
                            emptyParams.bottomMargin = host.getDialogState().scaleDimension(120);
                            container.addView(emptyLayout, emptyParams);
                            DialogTheme.fadeIn(emptyLayout, 0L, host.getDialogState().scaleDimension(34));
                        }
                        else {
                            // Three-column grid of images.
                            int spacing = host.getDialogState().scaleDimension(18);
                            // Three cells and four gaps (two edges, two between cells) share the
                            // width. With a width of 1080 and a spacing of 18, each cell is (1080
                            // - 72) / 3 = 336.
                            int cellHeight = (DeferredComponentChannel.getContextBounds(context).width() - spacing * 4) / 3;
                            // Clamped to 1 so that a very narrow screen never yields a zero or
                            // negative height.
                            if(cellHeight < 1) {
                                cellHeight = 1;
                            }
                            LinearLayout grid = new LinearLayout(context);
                            grid.setOrientation(1);
                            // Direction 0 is left to right, so the grid order stays the same under
                            // a right-to-left host.
                            grid.setLayoutDirection(0);
                            grid.setPadding(spacing, host.getDialogState().scaleDimension(14), spacing, host.getDialogState().scaleDimension(40));
                            LinearLayout row = null;
                            long delay = 0L;
                            for(int index = 0; index < items.length(); ++index) {
                                JSONObject item = items.optJSONObject(index);
                                if(item != null) {
                                    // Rows are assigned by array index, so a null entry still
                                    // takes a slot and its row gets one cell fewer.
                                    if(index % 3 == 0) {
                                        LinearLayout newRow = new LinearLayout(context);
                                        newRow.setOrientation(0);
                                        newRow.setLayoutDirection(0);
                                        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
                                        rowParams.bottomMargin = spacing;
                                        grid.addView(newRow, rowParams);
                                        row = newRow;
                                    }
                                    FrameLayout cell = new FrameLayout(context);
                                    ImageView imageView = new ImageView(context);
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    imageView.setBackground(host.getDialogState().createSecondaryBackground(18));
                                    imageView.setElevation(((float)host.getDialogState().scaleDimension(6)));
                                    // The item is tagged on the view before any loading starts.
                                    imageView.setTag(item);
                                    // A local placeholder is loaded first; the remote image at
                                    // mediaUrl is requested below.
                                    host.assetLoader.invoke(imageView, "image-512.png");
                                    imageView.setOnClickListener(new AlbumPhotoClickListener(0, host, item));
                                    host.getDialogState().getClass();
                                    imageView.setOnTouchListener(new PressEffectListener(0));
                                    DialogTheme.clipRounded(imageView, host.getDialogState().scaleDimension(18));
                                    cell.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
                                    // The row stays null when the entry at the first index
                                    // divisible by three was null, and cells with no row are not
                                    // added.
                                    if(row != null) {
                                        LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(0, cellHeight, 1.0f);
                                        // Only the second and third cells get a start margin,
                                        // which makes the gaps between cells.
                                        if(index % 3 > 0) {
                                            cellParams.setMarginStart(spacing);
                                        }
                                        row.addView(cell, cellParams);
                                    }
                                    ImageLoaderReference loader = host.remoteLoader;
                                    String mediaUrl = item.optString("mediaUrl");
                                    loader.invoke(imageView, mediaUrl);
                                    DialogTheme.fadeIn(cell, delay, host.getDialogState().scaleDimension(26));
                                    // Staggers the fade-in: the n-th drawn cell (counting from 0)
                                    // starts at 45n ms. The 12th cell starts at 495 ms, and every
                                    // cell from the 13th on starts at 500 ms.
                                    delay += 45L;
                                    if(delay > 500L) {
                                        delay = 500L;
                                    }
                                }
                            }
                            // The grid is wrapped in a scroll view so that long lists can scroll;
                            // overscroll glow and the scroll bar are turned off.
                            ScrollView scrollView = new ScrollView(context);
                            scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                            scrollView.setVerticalScrollBarEnabled(false);
                            scrollView.addView(grid, new FrameLayout.LayoutParams(-1, -2));
                            container.addView(scrollView, new FrameLayout.LayoutParams(-1, -1));
                        }
                    }
                    DispatchFunction errorHandler = host.reportError;
                    // Errors are passed to reportError only while this dialog is still the current,
                    // showing one.
                    Throwable throwable = ResultUnwrapper.exceptionOrNull(value);
                    if(throwable != null) {
                        errorHandler.invoke(throwable);
                    }
                }
                return unit;
            }
            case 1: {
                Dialog dialog = (Dialog)firstArg;
                TextView button = (TextView)secondArg;
                SocialProfileForm form = (SocialProfileForm)thirdArg;
                ResultUnwrapper outcome = (ResultUnwrapper)input;
                // Nothing happens once the dialog is closed.
                if(dialog.isShowing()) {
                    // The submit button is re-enabled for both outcomes, so the user can retry
                    // after an error.
                    button.setEnabled(true);
                    button.animate().alpha(1.0f).setDuration(150L).start();
                    Object value = outcome.value;
                    if(!(value instanceof ErrorResult)) {
                        JSONObject response = (JSONObject)value;
                        // The dialog is dismissed only on success; the response body is not read.
                        dialog.dismiss();
                    }
                    DispatchFunction errorHandler = form.showError;
                    Throwable throwable = ResultUnwrapper.exceptionOrNull(value);
                    if(throwable != null) {
                        errorHandler.invoke(throwable);
                    }
                }
                return unit;
            }
            case 2: {
                List list = (List)secondArg;
                ValueRef popupHolder = (ValueRef)firstArg;
                IntRef itemChoice = (IntRef)thirdArg;
                boolean forward = ((Boolean)input).booleanValue();
                // Moving back adds size - 1, which modulo size is one step back without going
                // negative. For example, size 5 at index 0 gives (0 + 4) % 5 = 4.
                if(!forward) {
                    step = list.size() - 1;
                }
                Object chooser = popupHolder.value;
                // The chooser must be set before the first call; otherwise throwUninitialized is
                // called, and if that returns, throw null raises NullPointerException.
                if(chooser == null) {
                    CommonUtils.throwUninitialized("choose");
                    throw null;
                }
                ((Function2)chooser).invoke((itemChoice.value + step) % list.size(), Boolean.TRUE);
                return unit;
            }
            case 3: {
                PollDialog builder = (PollDialog)secondArg;
                PollFormState state = (PollFormState)firstArg;
                TextView label = (TextView)thirdArg;
                boolean success = ((Boolean)input).booleanValue();
                // Ignores a result that arrives after the poll dialog has moved to another form
                // state.
                if(builder.currentState == state) {
                    if(success) {
                        builder.proceed();
                    }
                    else {
                        // On failure the label is enabled again so the step can be retried.
                        DialogHelper.setEnabledStyle(label, true);
                    }
                }
                return unit;
            }
            default: {
                TextView inputField = (EditText)secondArg;
                RoomPanel panel = (RoomPanel)firstArg;
                ValueRef holder = (ValueRef)thirdArg;
                ((JSONObject)input).getClass();
                // Reaching this line means the input was a non-null JSONObject, since the cast and
                // getClass above throw otherwise. The field is cleared before the toast is shown
                // and the refresher runs.
                inputField.setText("");
                RoomPanel.showToast(panel, panel.getTranslatedString(538));
                // The refresher must be set beforehand; getValue is called only for its effect,
                // and its result is dropped.
                Object refresher = holder.value;
                if(refresher == null) {
                    CommonUtils.throwUninitialized("refresh");
                    throw null;
                }
                ((ValueSupplier)refresher).getValue();
                return unit;
            }
        }
    }
}
