/*
 * Builds the styled views behind dialogs and sheets: text views in a regular or bold typeface,
 * tinted backgrounds, circle drawables, a close button, fade-in animations, tab switching and an
 * error alert. Most sizes go through scaleToScreen, which treats 720 as the design width, so
 * layouts grow with the screen's width. The RTL flag decides the order in which row children are
 * inserted and mirrors the tab panel's slide. The JSON helpers turn absent or JSON-null values
 * into "0" or an empty string rather than failing.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class DialogFactory {
    public final Context context;
    public final int themeId;
    public final boolean isRtl;
    public final DispatchFunction strings;
    public final Function2 loadBundledImage;
    public final Function2 loadRemoteImage;
    public final Function1 openAlbumPhoto;
    public final Function1 urlOpener;
    public final ValueSupplier callback;
    public final LazyValue regularTypeface;
    public final LazyValue boldTypeface;
    public Dialog dialog;

    public DialogFactory(Context context, int themeId, boolean isRtl, DispatchFunction strings, Function2 loadBundledImage, Function2 loadRemoteImage, Function1 imageCallback, Function1 openAlbumPhoto, Function1 urlOpener, ValueSupplier callback) {
        this.context = context;
        this.themeId = themeId;
        this.isRtl = isRtl;
        this.strings = strings;
        this.loadBundledImage = loadBundledImage;
        this.loadRemoteImage = loadRemoteImage;
        this.openAlbumPhoto = openAlbumPhoto;
        this.urlOpener = urlOpener;
        this.callback = callback;
        // Each supplier gets the factory and a mode, 1 for the regular face and 2 for the bold
        // one; buildTextView and applyTheme read the two results through get.
        TypefaceSupplier regularLoader = new TypefaceSupplier(this, 1);
        this.regularTypeface = new LazyValue(regularLoader);
        TypefaceSupplier boldLoader = new TypefaceSupplier(this, 2);
        this.boldTypeface = new LazyValue(boldLoader);
    }

    public static int adjustBackgroundColor(int tint) {
        // Only these two exact grays are special-cased; any other colour, gray or not, takes the
        // pale-tint branch.
        boolean isTintA = tint == Color.rgb(176, 176, 176);
        boolean isTintB = tint == Color.rgb(139, 138, 138);
        float[] hsv = new float[3];
        Color.colorToHSV(tint, hsv);
        if (isTintA || isTintB) {
            // Keeps the hue but drops saturation to 0 at value 0.95, giving a light gray instead
            // of a tinted pastel.
            return Color.HSVToColor(new float[]{hsv[0], 0.0f, 0.95f});
        }
        // Same hue at saturation 0.1 and full value, giving a very pale version of the tint for
        // the sheet background.
        return Color.HSVToColor(new float[]{hsv[0], 0.1f, 1.0f});
    }

    public static int adjustBrightness(float delta, int baseColor) {
        float[] hsv = new float[3];
        Color.colorToHSV(baseColor, hsv);
        // The value channel is clamped to 0..1, so a value of 0.05 with delta -0.1 becomes 0
        // (black) rather than wrapping; 0.5 with -0.1 gives 0.4.
        hsv[2] = CommonUtils.coerceIn(hsv[2] + delta, 0.0f, 1.0f);
        return Color.HSVToColor(hsv);
    }

    /**
     * The chevron direction and the side margin both follow whether align is LEFT. The button
     * hangs 235 units down from the top edge.
     */
    public static final void addCloseButton(DialogFactory theme, HorizontalSwipeLayout container, List fontType, ValueRef visibleFont, IntRef selectedHolder, int align, boolean isRtl) {
        ImageView button = new ImageView(theme.context);
        button.setBackground(createCircleDrawable(Color.argb(70, 255, 255, 255)));
        button.setImageDrawable(new ChevronDrawable(align == Gravity.LEFT));
        // Padding is 15 units left and right and 12 top and bottom, so the chevron sits slightly
        // inset inside the 56-unit circle.
        int smallPadding = theme.scaleToScreen(12);
        button.setPadding(theme.scaleToScreen(15), smallPadding, theme.scaleToScreen(15), smallPadding);
        // The click listener receives the RTL flag and the shared font-type list, visible font and
        // selected index, so it can act on the same state the caller holds.
        button.setOnClickListener(new DialogClickListener(isRtl, fontType, visibleFont, selectedHolder));
        button.setOnTouchListener(new PressEffectListener(1));
        int size = theme.scaleToScreen(56);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, align | Gravity.TOP);
        params.topMargin = theme.scaleToScreen(235);
        int sideMargin = theme.scaleToScreen(18);
        if (align == Gravity.LEFT) {
            params.leftMargin = sideMargin;
        } else {
            params.rightMargin = sideMargin;
        }
        container.addView(button, params);
    }

    public static void animateFadeIn(DialogFactory themeFactory, View view, long delay) {
        int displacement = themeFactory.scaleToScreen(34);
        // Cancelling first lets a repeat call restart cleanly from fully transparent, 34 units
        // low, instead of jumping from a half-finished run.
        view.animate().cancel();
        view.setAlpha(0.0f);
        view.setTranslationY((float) displacement);
        view.animate().alpha(1.0f).translationY(0.0f).setStartDelay(delay).setDuration(430L).setInterpolator(new DecelerateInterpolator(2.0f)).start();
    }

    public final TextView buildTextView(String text, float sizeSp, int color, boolean bold, int gravity) {
        TextView label = new TextView(this.context);
        label.getPaint().setAntiAlias(true);
        label.getPaint().setSubpixelText(true);
        label.setText(text);
        label.setTextSize(sizeSp);
        label.setTextColor(color);
        label.setGravity(gravity);
        // The typeface is read from the lazy holders on every call, so both faces are loaded at
        // most once and only when a label first needs them.
        label.setTypeface(bold ? (Typeface) this.boldTypeface.get() : (Typeface) this.regularTypeface.get());
        label.setIncludeFontPadding(false);
        return label;
    }

    // Bold unless bit 8 of the mask is set; the gravity is always centered.
    public static TextView buildTextViewWithDefaults(DialogFactory theme, String text, float sizeSp, int color, int defaultsMask) {
        return theme.buildTextView(text, sizeSp, color, (defaultsMask & 8) == 0, 17);
    }

    public static GradientDrawable createCircleDrawable(int color) {
        GradientDrawable canvas = new GradientDrawable();
        canvas.setShape(GradientDrawable.OVAL);
        canvas.setColor(color);
        return canvas;
    }

    public final void applyTheme(JsonLayoutView sheet, int tint, String title) {
        // The root gets the pale derived colour while "p1" gets the raw tint, so the panel stands
        // out against the sheet.
        sheet.setRootColor(adjustBackgroundColor(tint));
        sheet.findView("p1").setBackgroundColor(tint);
        for (String cardKey : (List<String>) CollectionsKt.listOf(new String[]{"l1", "l2", "l3"})) {
            // getViews is checked for null because the cards are optional, whereas findView is
            // used for "p1", "lbltitle" and "spkl", which this code treats as always present.
            View card = (View) sheet.getViews().get(cardKey);
            if (card != null) {
                card.setBackgroundColor(adjustBrightness(-0.1f, tint));
            }
        }
        // A null title leaves the sheet's existing title text and typeface untouched.
        if (title != null) {
            TextView titleView = (TextView) sheet.findView("lbltitle");
            titleView.setText(title);
            titleView.setTypeface((Typeface) this.boldTypeface.get());
        }
        sheet.findView("spkl").setVisibility(View.GONE);
        IntRef previousRotation = new IntRef();
        // The holder is shared with the layout listener and starts at -1 before any layout change
        // has been seen.
        previousRotation.value = -1;
        sheet.addOnLayoutChangeListener(new BannerLayoutListener(previousRotation, this, sheet, 1));
    }

    public final void addViewToLayout(LinearLayout layout, View item, LinearLayout.LayoutParams params) {
        // Inserting at index 0 under RTL reverses the order of repeated adds: adding A then B
        // yields B, A, mirroring the row without the callers changing their order.
        if (this.isRtl) {
            layout.addView(item, 0, params);
        } else {
            layout.addView(item, params);
        }
    }

    // The profile viewer's size unit: the screen-scaled value.
    public final int dp(int value) {
        return scaleToScreen(value);
    }

    public static TextView createTextView(DialogFactory theme, String text, float sizeSp, int color, int defaultsMask) {
        return buildTextViewWithDefaults(theme, text, sizeSp, color, defaultsMask);
    }

    public static String statText(String key, JSONObject stats) {
        return optStringOrZero(key, stats);
    }

    public final int dpToPx(int dp) {
        Resources resources = this.context.getResources();
        // Rounds to the nearest pixel; 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (((float) dp) * resources.getDisplayMetrics().density + 0.5f);
    }


    public final int scaleToScreen(int phoneValue) {
        // Scales against a 720-unit design width using the current screen bounds, rounded to
        // nearest; on a 1080 px wide screen 56 becomes 84, on a 720 px screen it stays 56.
        return (int) (((float) phoneValue) * AndroidUtils.getBounds(this.context).width() / 720.0f + 0.5f);
    }

    public final void showErrorDialog(int message, ValueSupplier onDismiss) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.context);
        // All labels are resolved through the strings dispatcher by numeric id, so the caller's
        // message must also be such an id.
        dialog.setTitle((CharSequence) strings.invoke(Integer.valueOf(415)));
        dialog.setMessage((CharSequence) strings.invoke(Integer.valueOf(message)));
        // Only the positive button runs onDismiss; the negative and neutral buttons have no
        // listener and just close the alert.
        dialog.setPositiveButton((CharSequence) strings.invoke(Integer.valueOf(149)), new PositiveButtonListener(0, onDismiss));
        dialog.setNegativeButton((CharSequence) strings.invoke(Integer.valueOf(150)), null);
        dialog.setNeutralButton((CharSequence) strings.invoke(Integer.valueOf(64)), null);
        dialog.show();
    }

    public static String optStringOrZero(String key, JSONObject jsonObject) {
        // A null object, a missing key and a JSON null all fall through to "0"; any other value
        // uses its toString, so the number 12 becomes "12".
        Object raw = jsonObject != null ? jsonObject.opt(key) : null;
        if (raw != null && !raw.equals(JSONObject.NULL)) {
            return raw.toString();
        }
        return "0";
    }

    public static String optCleanString(String key, JSONObject jsonObject) {
        // optString yields "" for a missing key and the text "null" for a JSON null, which the
        // last step maps to "".
        String str = jsonObject.optString(key);
        // Trims the text and turns each "_Cf" marker into a line break, so "a_Cfb " becomes "a"
        // and "b" on two lines.
        String cleaned = StringChecks.replaceAllOccurrences(StringChecks.trim(str).toString(), "_Cf", "\n");
        return cleaned.equals("null") ? "" : cleaned;
    }

    public static final void selectTab(int nextIndex, DialogFactory themeFactory, IntRef indexHolder, IntRef translatePx, View panel, LinearLayout headers, ArrayList fontTypes, List sections, List panels) {
        // A negative index means no tab has been selected yet, so the panel jumps into place
        // instead of animating.
        boolean firstSelection = !(indexHolder.value >= 0);
        indexHolder.value = nextIndex;
        int index = 0;
        // The loop walks the labels by position and uses the same index into sections, so sections
        // needs at least as many entries as there are labels.
        for (Object tabLabel : fontTypes) {
            int followingIndex = index + 1;
            TextView label = (TextView) tabLabel;
            int selected = index == nextIndex ? 1 : 0;
            // The selected label is white with a 4 px shadow, the others dark gray with no shadow.
            label.setTextColor(selected != 0 ? -1 : Color.rgb(70, 70, 78));
            label.setShadowLayer((float) (selected != 0 ? 4 : 0), 0.0f, 2.0f, Color.argb(120, 0, 0, 0));
            ((SectionTab) sections.get(index)).root.setVisibility(selected != 0 ? View.VISIBLE : View.GONE);
            index = followingIndex;
        }
        // A step of 0 or less skips moving the panel entirely.
        if (translatePx.value > 0) {
            // Under RTL the index is mirrored against the panel count; with 3 panels, tab 0 goes
            // to slot 2, so tab 0 with a 200 px step lands at 400.
            int targetIndex = themeFactory.isRtl ? panels.size() - 1 - nextIndex : nextIndex;
            float translatePxInt = (float) (targetIndex * translatePx.value);
            if (firstSelection) {
                panel.setTranslationX(translatePxInt);
            } else {
                panel.animate().translationX(translatePxInt).setDuration(300).setInterpolator(new DecelerateInterpolator(2.2f)).start();
            }
        }
        // Posted so the entrance animation runs after the pending layout pass.
        headers.post(new SectionShowTask(sections, nextIndex, 0));
    }
}
