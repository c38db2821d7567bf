/*
 * Builds and shows a full-screen crop dialog from a JSON-inflated layout named "ladtop", loads a
 * given bitmap into its crop view, and themes panels, buttons and system bars from one base color.
 * show either builds a new dialog and keeps it and its crop view in fields, or, while that dialog
 * is still showing, only swaps the bitmap in the existing crop view. Button labels come from the
 * labels function and selectText, and click listeners are attached, when present, to back, cancel,
 * select and upload views. styleButton, roundedBackground and toPixels are static helpers that
 * need only a density.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.tordatro.wero_new.R;

import java.util.List;

public final class ImageSourceDialog {
    /**
     * Called with an integer key (75 for the upload label, 64 for cancel) and its result is cast
     * to the button text.
     */
    public final DispatchFunction labels;
    public final ImageLoaderReference assetLoader;
    public final DispatchFunction selectAction;
    public final String selectText;
    public final Context context;
    public final int color;
    /**
     * Crop view from the most recent build; reused to swap the bitmap while the dialog is showing,
     * and null when the layout supplies none.
     */
    public CropView cropView;
    /**
     * Last dialog built; null until the first show.
     */
    public Dialog dialog;
    public final DispatchFunction uploadAction;

    /**
     * Corners are 10dp. A 1dp border is drawn only when borderColor is nonzero; 0 means no border.
     */
    public static GradientDrawable roundedBackground(float density, int fillColor, int borderColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setCornerRadius(toPixels(density, 10.0f));
        if (borderColor != 0) {
            gradientDrawable.setStroke(toPixels(density, 1.0f), borderColor);
        }
        return gradientDrawable;
    }

    public final void show(final Bitmap bitmap) {
        Dialog dialog = this.dialog;
        // A new dialog is built when none exists or the previous one is no longer showing;
        // otherwise the bitmap goes to the existing crop view at the end.
        if (dialog == null || !dialog.isShowing()) {
            ValueRef holder = new ValueRef();
            // CropViewProvider fills the holder during inflation, so the crop view is read only
            // after construction. It stays null if the layout has none.
            final JsonLayoutView jsonLayoutView = new JsonLayoutView(this.context, "ladtop", this.assetLoader, new CropViewProvider(holder, 0));
            this.cropView = (CropView) holder.value;
            CropView cropView = this.cropView;
            if (cropView != null) {
                cropView.setSource(bitmap);
            }
            // Hides views that the layout defines but this dialog doesn't use; visibility 8 is
            // View.GONE, so they take no space, and missing ids are skipped.
            for (String name : (List<String>) CollectionsKt.listOf(new String[]{"btn_select_image", "btn_resize_image_save_upload", "btnaddimg", "ivpreview", "btnrotate"})) {
                View hiddenView = (View) jsonLayoutView.getViews().get(name);
                if (hiddenView != null) {
                    hiddenView.setVisibility(8);
                }
            }
            final float f = this.context.getResources().getDisplayMetrics().density;
            // Each color mixes the base color with white (-1) or opaque black (-16777216) at the
            // given ratio.
            final int panelColor = ColorUtils.blendColors(0.85f, this.color, -1);
            final int separatorColor = ColorUtils.blendColors(0.12f, this.color, -16777216);
            final int uploadFill = ColorUtils.blendColors(0.28f, this.color, -16777216);
            // Text is dark grey when the luminance of the upload fill exceeds 0.5, and white (-1)
            // otherwise.
            int uploadTextColor = ColorUtils.calculateLuminance(uploadFill) > 0.5d ? Color.rgb(30, 30, 30) : -1;
            final int darkText = Color.rgb(50, 50, 50);
            // The bottom bar p2 gets height 64 and the panel color; separator l2x gets the
            // separator color.
            jsonLayoutView.setVariantValue("p2", Double.valueOf(64.0d), "height");
            jsonLayoutView.findView("p2").setBackgroundColor(panelColor);
            View separatorView = (View) jsonLayoutView.getViews().get("l2x");
            if (separatorView != null) {
                separatorView.setBackgroundColor(separatorColor);
            }
            // Upload is bold, borderless, and its pressed fill mixes its own fill with black;
            // cancel and select are white with a separator-colored border and a pressed fill mixed
            // from white and the base color.
            styleButton(jsonLayoutView, f, "btnUpload", (String) this.labels.invoke(75), uploadFill, ColorUtils.blendColors(0.15f, uploadFill, -16777216), 0, uploadTextColor, true);
            styleButton(jsonLayoutView, f, "btnCancel", (String) this.labels.invoke(64), -1, ColorUtils.blendColors(0.25f, -1, this.color), separatorColor, darkText, false);
            final int selectPressedFill = ColorUtils.blendColors(0.25f, -1, this.color);
            styleButton(jsonLayoutView, f, "btnSelect", this.selectText, -1, selectPressedFill, separatorColor, darkText, false);
            // Bottom-bar geometry in layout units: upload at left 12 width 96, cancel at left 116
            // width 90, select at left 12 width 112; the loop below gives all three top 12 and
            // height 40.
            jsonLayoutView.setVariantValue("btnUpload", Double.valueOf(96.0d), "width");
            jsonLayoutView.setVariantValue("btnUpload", Double.valueOf(12.0d), "left");
            jsonLayoutView.setVariantValue("btnCancel", Double.valueOf(90.0d), "width");
            jsonLayoutView.setVariantValue("btnCancel", Double.valueOf(116.0d), "left");
            jsonLayoutView.setVariantValue("btnSelect", Double.valueOf(12.0d), "left");
            jsonLayoutView.setVariantValue("btnSelect", Double.valueOf(112.0d), "width");
            for (String v : (List<String>) CollectionsKt.listOf(new String[]{"btnUpload", "btnCancel", "btnSelect"})) {
                jsonLayoutView.setVariantValue(v, Double.valueOf(12.0d), "top");
                jsonLayoutView.setVariantValue(v, Double.valueOf(40.0d), "height");
            }
            // A throwaway ImageView receives the flip icon from the asset loader so its Drawable
            // can be reused; if the loader leaves it empty, the select button gets no icon.
            ImageView imageView = new ImageView(this.context);
            this.assetLoader.invoke(imageView, "flipc.png");
            Drawable flipIcon = imageView.getDrawable();
            if (flipIcon != null) {
                // Compound drawables need explicit bounds; 20dp at density 2.0 is 40 px square,
                // with a 6dp gap to the text.
                flipIcon.setBounds(0, 0, toPixels(f, 20.0f), toPixels(f, 20.0f));
                Button button = (Button) jsonLayoutView.findView("btnSelect");
                button.setCompoundDrawables(flipIcon, null, null, null);
                button.setCompoundDrawablePadding(toPixels(f, 6.0f));
            }
            Dialog cropDialog = new Dialog(this.context, R.style.WeroControlTheme_NoActionBar);
            cropDialog.setContentView(jsonLayoutView);
            // Stored before listeners are attached, so the dismiss listener and later show calls
            // see this dialog.
            this.dialog = cropDialog;
            cropDialog.setOnDismissListener(new ProfileDismissListener(this, cropDialog, 0));
            View backButton = (View) jsonLayoutView.getViews().get("btnback");
            if (backButton != null) {
                backButton.setOnClickListener(new DismissClickListener(cropDialog, 0));
            }
            View cancelButton = (View) jsonLayoutView.getViews().get("btncancel");
            if (cancelButton != null) {
                cancelButton.setOnClickListener(new DismissClickListener(cropDialog, 1));
            }
            View selectButton = (View) jsonLayoutView.getViews().get("btnselect");
            if (selectButton != null) {
                selectButton.setOnClickListener(new SourceClickListener(this, 0));
            }
            View uploadButton = (View) jsonLayoutView.getViews().get("btnupload");
            if (uploadButton != null) {
                uploadButton.setOnClickListener(new SourceClickListener(this, 1));
            }
            jsonLayoutView.setRootColor(-1);
            View themedPanel = (View) jsonLayoutView.getViews().get("p1");
            if (themedPanel != null) {
                themedPanel.setBackgroundColor(this.color);
            }
            // Starts at -1 and is handed to the layout-change listener, which can update it across
            // layout passes.
            final IntRef intRef = new IntRef();
            intRef.value = -1;
            jsonLayoutView.addOnLayoutChangeListener(new BannerLayoutListener(intRef, this, jsonLayoutView, 0));
            // The window is read after show; setLayout(-1, -1) is MATCH_PARENT in both directions,
            // making the dialog full screen, and both system bars take the base color.
            cropDialog.show();
            Window window = cropDialog.getWindow();
            if (window != null) {
                window.setLayout(-1, -1);
                window.setStatusBarColor(this.color);
                window.setNavigationBarColor(this.color);
                return;
            }
            return;
        }
        // Dialog already showing: reuse its crop view instead of building a second dialog.
        CropView openCropView = this.cropView;
        if (openCropView != null) {
            openCropView.setSource(bitmap);
        }
    }

    /**
     * Converts dp to pixels, rounding half up for positive values: density 2.625 and 10dp give
     * 26.25 + 0.5 = 26.75, cast to 26.
     */
    public static int toPixels(float f, float dpValue) {
        return (int) ((dpValue * f) + 0.5f);
    }

    /**
     * pressedColor fills the button while it is pressed; a borderColor of 0 draws no border.
     */
    public static void styleButton(JsonLayoutView jsonLayoutView, float density, String id, String text, int fillColor, int pressedColor, int borderColor, int textColor, boolean bold) {
        Button button = (Button) jsonLayoutView.findView(id);
        button.setText(text);
        button.setTextColor(textColor);
        button.setTextSize(15.0f);
        button.setTypeface(Typeface.create(Typeface.DEFAULT, bold ? Typeface.BOLD : Typeface.NORMAL));
        button.setGravity(Gravity.CENTER);
        // Zero minimum sizes and no state list animator let the layout-set width and height and
        // the custom background fully decide the look, without the default pressed elevation
        // change.
        button.setMinWidth(0);
        button.setMinHeight(0);
        button.setPadding(toPixels(density, 8.0f), 0, toPixels(density, 8.0f), 0);
        button.setStateListAnimator(null);
        GradientDrawable normal = roundedBackground(density, fillColor, borderColor);
        GradientDrawable pressed = roundedBackground(density, pressedColor, borderColor);
        StateListDrawable states = new StateListDrawable();
        // StateListDrawable picks the first matching entry, so the pressed entry must precede the
        // empty state set, which matches any state.
        states.addState(new int[]{android.R.attr.state_pressed}, pressed);
        states.addState(new int[0], normal);
        button.setBackground(states);
    }

    /**
     * Only stores references; nothing is built until show.
     */
    public ImageSourceDialog(Context context, int color, DispatchFunction labels, String selectText, ImageLoaderReference assetLoader, DispatchFunction selectAction, DispatchFunction uploadAction) {
        this.context = context;
        this.color = color;
        this.labels = labels;
        this.selectText = selectText;
        this.assetLoader = assetLoader;
        this.selectAction = selectAction;
        this.uploadAction = uploadAction;
    }
}
