/*
 * Runs one of six small jobs, chosen by mode, on its two untyped inputs. Mode 0 opens a background
 * picker for premium profiles. Mode 1 staggers fade-ins and mode 2 calls an account's getValue and
 * then dismisses a dialog. Mode 3 hides a loading panel, mode 4 finds a regex match and any other
 * mode fades a view out before handing its dialog on. Modes 0 to 3 and the default return Unit,
 * while mode 4 returns the match result.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;

public final class TaskRunner implements ValueSupplier {
    public final int mode;
    public final Object first;
    public final Object second;

    public TaskRunner(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object getValue() {
        // Only mode 1 uses this counter, as its position in the view list.
        int index = 0;
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                SocialProfileForm form = (SocialProfileForm) this.first;
                // The field "edtp9" is read from the map of named views; its text becomes the
                // secondary line under the username.
                String target = ((EditText) MapUtils.getValue("edtp9", (LinkedHashMap) this.second)).getText().toString();
                boolean rtl = form.rtl;
                DispatchFunction strings = form.roomText;
                Context context = form.context;
                if (!form.premium) {
                    // Non-premium profiles get no dialog at all.
                    return unit;
                }
                Dialog dialog = form.createDialog();
                ViewGroup card = form.createCard();
                IntRef selectedHolder = new IntRef();
                // Starts from the profile's current style so the tile for it is marked when the
                // picker opens.
                selectedHolder.value = form.style;
                LinearLayout header = new LinearLayout(context);
                header.setOrientation(LinearLayout.HORIZONTAL);
                // The header row is forced left-to-right, so its preview, text and badge keep a
                // fixed order whatever the app direction.
                header.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                header.setGravity(Gravity.CENTER_VERTICAL);
                header.setElevation((float) form.getTheme().scaleDimension(8));
                header.setPadding(form.getTheme().scaleDimension(24), 0, form.getTheme().scaleDimension(24), 0);
                DialogTheme theme = form.getTheme();
                int scaleDimension = form.getTheme().scaleDimension(24);
                theme.getClass();
                DialogTheme.clipRounded(header, scaleDimension);
                ImageView previewView = new ImageView(context);
                previewView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                form.avatarLoader.invoke(previewView);
                DialogTheme previewTheme = form.getTheme();
                int previewRadius = form.getTheme().scaleDimension(50);
                previewTheme.getClass();
                DialogTheme.clipRounded(previewView, previewRadius);
                LinearLayout textColumn = new LinearLayout(context);
                textColumn.setOrientation(1);
                // The username line is black at 18 sp in bold; the target line below it is muted
                // at 14 sp.
                textColumn.addView(form.getTheme().createTextView(form.username, 18.0f, -16777216, true, form.getTextGravity()), new LinearLayout.LayoutParams(-1, -2));
                TextView lblTarget = form.getTheme().createTextView(target, 14.0f, form.getTheme().textMuted, false, form.getTextGravity());
                LinearLayout.LayoutParams targetParams = new LinearLayout.LayoutParams(-1, -2);
                targetParams.topMargin = form.getTheme().scaleDimension(8);
                textColumn.addView(lblTarget, targetParams);
                ImageView badgeView = new ImageView(context);
                badgeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                form.assetLoader.invoke(badgeView, "prem.png");
                DialogTheme rowTheme = form.getTheme();
                rowTheme.addRowChild(header, previewView, new LinearLayout.LayoutParams(form.getTheme().scaleDimension(100), form.getTheme().scaleDimension(100)));
                DialogTheme textRowTheme = form.getTheme();
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
                textParams.setMarginStart(form.getTheme().scaleDimension(20));
                textParams.setMarginEnd(form.getTheme().scaleDimension(20));
                textRowTheme.addRowChild(header, textColumn, textParams);
                form.getTheme().addRowChild(header, badgeView, new LinearLayout.LayoutParams(form.getTheme().scaleDimension(46), form.getTheme().scaleDimension(60)));
                // Collects each tile's selection overlay in tile order, so an overlay's list index
                // equals its background position; the click listener and highlightSelection rely
                // on this.
                ArrayList<FrameLayout> strip = new ArrayList<>();
                LinearLayout grid = form.createColumn();
                // One selectable tile per background; tile 0 stands for "no background".
                for (int position = 0; position < 101; position++) {
                    FrameLayout cell = new FrameLayout(context);
                    Drawable icon = form.loadIcon(position);
                    if (icon == null) {
                        // Positions with no icon get the theme's plain secondary background, so
                        // every tile still shows something.
                        icon = form.getTheme().createSecondaryBackground(20);
                    }
                    cell.setBackground(icon);
                    cell.setElevation((float) form.getTheme().scaleDimension(4));
                    // Each listener captures its own position and shares selectedHolder, strip and
                    // header with the other tiles.
                    cell.setOnClickListener(new BackgroundClickListener(position, selectedHolder, strip, header, form));
                    cell.setOnTouchListener(new PressEffectListener(0));
                    DialogTheme.clipRounded(cell, form.getTheme().scaleDimension(20));
                    if (position == 0) {
                        cell.addView(form.getTheme().createTextView(rtl ? "\u0628\u062f\u0648\u0646 \u062e\u0644\u0641\u064a\u0629" : "No background", 17.0f, form.getTheme().textMuted, true, 17), new FrameLayout.LayoutParams(-1, -1));
                    }
                    FrameLayout selectionOverlay = new FrameLayout(context);
                    View overlay = new View(context);
                    int i = ButtonStyles.primaryColor;
                    overlay.setBackground(DialogTheme.roundedDrawable((float) form.getTheme().scaleDimension(20), 0, i, form.getTheme().scaleDimension(5)));
                    selectionOverlay.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
                    TextView checkmark = form.getTheme().createTextView("\u2713", 20.0f, -1, true, 17);
                    GradientDrawable check = new GradientDrawable();
                    check.setShape(GradientDrawable.OVAL);
                    check.setColor(i);
                    checkmark.setBackground(check);
                    // The check sits on the left under RTL and on the right otherwise.
                    FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(form.getTheme().scaleDimension(52), form.getTheme().scaleDimension(52), (rtl ? Gravity.LEFT : Gravity.RIGHT) | Gravity.CENTER_VERTICAL);
                    // Both margins are set because the gravity picks the side; only the margin on
                    // the chosen side has a visible effect.
                    checkParams.leftMargin = form.getTheme().scaleDimension(22);
                    checkParams.rightMargin = form.getTheme().scaleDimension(22);
                    selectionOverlay.addView(checkmark, checkParams);
                    strip.add(selectionOverlay);
                    cell.addView(selectionOverlay, new FrameLayout.LayoutParams(-1, -1));
                    LinearLayout.LayoutParams tileParams = new LinearLayout.LayoutParams(-1, form.getTheme().scaleDimension(124));
                    tileParams.bottomMargin = form.getTheme().scaleDimension(20);
                    grid.addView(cell, tileParams);
                }
                // Run once after all tiles exist, so the overlay for the starting selection is
                // shown before the dialog appears.
                SocialProfileForm.highlightSelection(selectedHolder, strip, header, form, selectedHolder.value, false);
                TextView cancelBtn = form.getTheme().createButton((String) strings.invoke(Integer.valueOf(64)), false);
                cancelBtn.setOnClickListener(new DismissClickListener(dialog, 2));
                TextView applyBtn = form.getTheme().createButton((String) strings.invoke(Integer.valueOf(75)), true);
                // Apply gets the shared selectedHolder, so it commits whichever tile was last
                // picked; Cancel only dismisses.
                applyBtn.setOnClickListener(new ApplyClickListener(form, selectedHolder, dialog, 0));
                DialogTheme cardTheme = form.getTheme();
                // The card stacks a 112-unit title bar, the 150-unit header row, the scrolling
                // tile list with weight 1 taking the remaining height, and the button row.
                card.addView(cardTheme.createHeader((String) strings.invoke(Integer.valueOf(537)), new DismissDialogTask(dialog, 1), null), new LinearLayout.LayoutParams(-1, form.getTheme().scaleDimension(112)));
                LinearLayout topRow = header;
                ViewGroup.MarginLayoutParams headerParams = new LinearLayout.LayoutParams(-1, form.getTheme().scaleDimension(150));
                headerParams.setMargins(form.getTheme().scaleDimension(26), form.getTheme().scaleDimension(22), form.getTheme().scaleDimension(26), 0);
                card.addView(topRow, headerParams);
                card.addView(form.wrapInScrollView(grid), new LinearLayout.LayoutParams(-1, 0, 1.0f));
                card.addView(form.getTheme().createSplitRow(cancelBtn, applyBtn), new LinearLayout.LayoutParams(-1, -2));
                dialog.setContentView(card);
                dialog.show();
                form.getTheme().styleDialogWindow(dialog);
                // Only the header row animates in, starting 34 units low.
                DialogTheme.fadeIn(topRow, 0L, form.getTheme().scaleDimension(34));
                return unit;
            }
            case 1: {
                ArrayList arrayList = (ArrayList) this.first;
                DialogFactory fadeFactory = (DialogFactory) this.second;
                for (Object element : arrayList) {
                    int followingIndex = index + 1;
                    // Each view starts 45 ms after the previous one: 0, 45, 90 ms and so on.
                    DialogFactory.animateFadeIn(fadeFactory, (View) element, index * 45L);
                    index = followingIndex;
                }
                return unit;
            }
            case 2: {
                Account account = (Account) this.first;
                Dialog accountDialog = (Dialog) this.second;
                // Called only for its effect; the returned value is discarded before the dialog is
                // dismissed.
                account.getValue();
                accountDialog.dismiss();
                return unit;
            }
            // Hides the loading panel only when the view is the current remote panel
            // and ignoreRemoteTrack is false.
            case 3: {
                CameraOverlayController camera = (CameraOverlayController) this.first;
                FrameLayout remotePanel = (FrameLayout) this.second;
                // Comparing by reference drops callbacks for a panel that is no longer the active
                // remote panel.
                if (camera.remoteCameraPanel == remotePanel && !camera.ignoreRemoteTrack) {
                    ((FrameLayout) camera.findViewByName("pnlloading")).setVisibility(View.GONE);
                }
                return unit;
            }
            // Backs Regex.findMatches and searches for the next match from position 0. The
            // getClass calls are null checks.
            case 4: {
                Regex patternHolder = (Regex) this.first;
                CharSequence input = (CharSequence) this.second;
                input.getClass();
                Matcher nativePattern = patternHolder.pattern.matcher(input);
                nativePattern.getClass();
                return CommonUtils.findNext(nativePattern, 0, input);
            }
            default: {
                View exitView = (FrameLayout) this.first;
                Dialog exitDialog = (Dialog) this.second;
                // Fades out over 200 ms, and only at the end passes the dialog to a DelayedTask of
                // kind 21.
                exitView.animate().alpha(0.0f).setDuration(200L).withEndAction(new DelayedTask(21, exitDialog)).start();
                return unit;
            }
        }
    }
}
