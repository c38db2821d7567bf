/*
 * Builds an Android view tree from a JSON layout stored in the app assets. The constructor accepts
 * only a fixed set of layout names, reads the asset as UTF-8 and hands each child of the root node
 * to addViewFromJson. That method creates a widget for the node's javaType, styles it, registers
 * it by lower-cased name and recurses into panel children. Each node's parsed variantsRaw object
 * is held both in variantsByName and in the parent panel's childLayouts, so setVariantValue edits
 * the object the panel holds. Images go through the supplied image loader, and checked exceptions
 * leave as unchecked ones through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonLayoutView extends FrameLayout {
    public JsonLayoutView(Context context, String layout, ImageLoaderReference imageLoader, CropViewProvider cropProvider) {
        super(context);
        try {
            this.imageLoader = imageLoader;
            this.cropProvider = cropProvider;
            this.viewsByName = new LinkedHashMap();
            this.variantsByName = new LinkedHashMap();
            // Only these layout names are accepted; any other value is rejected before an asset is
            // opened.
            if (!SetUtils.setOf(new String[]{"lreg", "lregx", "lregs", "lrstyle", "lchregpw", "lmab", "ladtop", "inrprofile", "limgpreview"}).contains(layout)) {
                CommonUtils.failIllegalArgumentMessage("Failed requirement.");
                throw null;
            }
            // The asset path comes from the layout name, so "lreg" opens lreg.json in that asset
            // folder.
            InputStream inputStream = context.getAssets().open("wero_identity_layouts/" + layout + ".json");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            JSONObject parsed;
            try {
                // Strips a leading byte order mark before parsing
                parsed = new JSONObject(StringChecks.removePrefix(StreamUtils.readText(bufferedReader), "\ufeff"));
            } catch (Throwable th) {
                // On a read or parse failure the reader is closed through closeFinally with that
                // throwable, then the same throwable is rethrown.
                StreamUtils.closeFinally(bufferedReader, th);
                throw th;
            }
            bufferedReader.close();
            this.source = parsed;
            this.panel = new AnchoredOverlayLayout(this, context);
            // Layout stays left-to-right whatever the device locale.
            setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            // Only the root node's drawable and children are used; the root is never added to
            // viewsByName or variantsByName.
            JSONObject jSONObject = this.source.getJSONObject("root");
            this.panel.setBackground(createDrawable(jSONObject.optJSONObject("drawable")));
            addView(this.panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            JSONArray optJSONArray = jSONObject.optJSONArray("children");
            if (optJSONArray != null) {
                int length = optJSONArray.length();
                // Each root child goes to addViewFromJson, which recurses for nested panels.
                for (int i = 0; i < length; i++) {
                    JSONObject rootChild = optJSONArray.getJSONObject(i);
                    addViewFromJson(this.panel, rootChild);
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final void addViewFromJson(AnchoredOverlayLayout anchoredOverlayLayout, JSONObject jSONObject) {
        try {
            String optString = jSONObject.optString("javaType");
            View view;
            // javaType is matched by substring and the first branch that matches wins. A
            // CustomViewWrapper with customType xresizeandcrop uses the crop provider's view,
            // while any other CustomViewWrapper becomes a plain ScrollView like ScrollViewWrapper
            // and WebViewWrapper.
            if (StringChecks.contains(optString, "CustomViewWrapper", false) && CommonUtils.areEqual(jSONObject.optString("customType"), "xresizeandcrop")) {
                view = this.cropProvider != null ? (View) this.cropProvider.invoke(getContext()) : null;
                // With no crop provider, or when it returns null, the node and its whole subtree
                // are skipped after a warning.
                if (view == null) {
                    CommonUtils.warn("Missing original crop surface");
                    return;
                }
            } else if (StringChecks.contains(optString, "ScrollViewWrapper", false) || StringChecks.contains(optString, "CustomViewWrapper", false) || StringChecks.contains(optString, "WebViewWrapper", false)) {
                view = new ScrollView(getContext());
            } else if (StringChecks.contains(optString, "PanelWrapper", false)) {
                view = new AnchoredOverlayLayout(this, Objects.requireNonNull(getContext()));
            } else if (StringChecks.contains(optString, "CheckBoxWrapper", false)) {
                view = new CheckBox(getContext());
            } else if (StringChecks.contains(optString, "EditTextWrapper", false)) {
                view = new EditText(getContext());
            } else if (StringChecks.contains(optString, "ImageViewWrapper", false)) {
                view = new ImageView(getContext());
            } else if (StringChecks.contains(optString, "ButtonWrapper", false)) {
                view = new Button(getContext());
            } else if (StringChecks.contains(optString, "LabelWrapper", false)) {
                view = new TextView(getContext());
            } else {
                // Any other javaType aborts the whole build, because the exception also escapes
                // the constructor.
                throw new IllegalStateException(("Unsupported original form view: " + optString).toString());
            }
            String string = jSONObject.getString("name");
            Locale locale = Locale.ROOT;
            // Locale.ROOT keeps the lower-casing independent of the device locale, so "BtnBack"
            // and "btnback" map to the same key.
            String lowerCase = string.toLowerCase(locale);
            // A duplicate name drops the later node and its children after a warning; the first
            // view stays registered.
            if (this.viewsByName.containsKey(lowerCase)) {
                CommonUtils.warn("Duplicate original form view: " + lowerCase);
                return;
            }
            this.viewsByName.put(lowerCase, view);
            view.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            // Both flags default to true when absent.
            view.setVisibility(jSONObject.optBoolean("visible", true) ? View.VISIBLE : View.GONE);
            view.setEnabled(jSONObject.optBoolean("enabled", true));
            // enabledDrawable takes precedence over drawable; if a pressed or disabled drawable
            // exists, they are merged into a StateListDrawable below.
            Drawable createDrawable = createDrawable(jSONObject.optJSONObject("enabledDrawable"));
            if (createDrawable == null) {
                createDrawable = createDrawable(jSONObject.optJSONObject("drawable"));
            }
            Drawable pressedBackground = createDrawable(jSONObject.optJSONObject("pressedDrawable"));
            Drawable disabledBackground = createDrawable(jSONObject.optJSONObject("disabledDrawable"));
            if (pressedBackground != null || disabledBackground != null) {
                // A StateListDrawable uses the first entry that matches, so disabled goes first,
                // then pressed, then the empty state set as fallback; a disabled view that is
                // pressed shows the disabled drawable.
                StateListDrawable stateListDrawable = new StateListDrawable();
                if (disabledBackground != null) {
                    // Negated state_enabled matches only while the view is disabled.
                    stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledBackground);
                }
                if (pressedBackground != null) {
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedBackground);
                }
                if (createDrawable != null) {
                    stateListDrawable.addState(new int[0], createDrawable);
                }
                createDrawable = stateListDrawable;
            }
            view.setBackground(createDrawable);
            boolean isButton = view instanceof Button;
            if (isButton) {
                Button button = (Button) view;
                // A button still without a background gets the image file that buttonImageNames
                // lists for its lower-cased name, loaded into a temporary ImageView whose drawable
                // is then taken.
                if (button.getBackground() == null) {
                    String str = (String) buttonImageNames.get(lowerCase);
                    if (str != null) {
                        ImageView imageView = new ImageView(getContext());
                        this.imageLoader.invoke(imageView, str);
                        button.setBackground(imageView.getDrawable());
                    }
                }
            }
            // Button and EditText extend TextView, so they also get text, font, alignment and
            // typeface here.
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setText(jSONObject.optString("text"));
                // isNull is true both for a missing key and for JSON null, so size and color are
                // set only when a value is present.
                if (!jSONObject.isNull("fontSize")) {
                    textView.setTextSize((float) jSONObject.optDouble("fontSize", 16));
                }
                if (!jSONObject.isNull("textColor")) {
                    String textColorValue = jSONObject.optString("textColor");
                    // An unparseable color falls back to -16777216, which is 0xFF000000, opaque
                    // black.
                    textView.setTextColor(parseColorOrHex(-16777216, textColorValue));
                }
                String hAlignmentText = jSONObject.optString("hAlignment");
                String hAlignmentUpper = hAlignmentText.toUpperCase(locale);
                // Horizontal gravity starts at 3 (Gravity.LEFT) for any value other than the three
                // matched below; CENTER and CENTER_HORIZONTAL give 1 and RIGHT gives 5.
                int i = 3;
                // Hash codes are compared first and equals confirms each match, so a different
                // string with the same hash does not change the gravity.
                int hashCode = hAlignmentUpper.hashCode();
                if (hashCode != -686033330) {
                    if (hashCode != 77974012) {
                        if (hashCode == 1984282709 && hAlignmentUpper.equals("CENTER")) {
                            i = 1;
                        }
                    } else if (hAlignmentUpper.equals("RIGHT")) {
                        i = 5;
                    }
                } else if (hAlignmentUpper.equals("CENTER_HORIZONTAL")) {
                    i = 1;
                }
                String vAlignmentText = jSONObject.optString("vAlignment");
                String vAlignmentUpper = vAlignmentText.toUpperCase(locale);
                // TOP adds 48, BOTTOM adds 80 and anything else adds 16 (center vertical); RIGHT
                // with TOP gives 5 | 48 = 53.
                textView.setGravity(i | (vAlignmentUpper.equals("TOP") ? 48 : vAlignmentUpper.equals("BOTTOM") ? 80 : 16));
                String styleName = jSONObject.optString("style");
                String styleUpper = styleName.toUpperCase(locale);
                String typefaceName = jSONObject.optString("typeface");
                // Style maps to Typeface styles: BOLD and ITALIC together give 3, BOLD alone 1,
                // ITALIC alone 2, otherwise 0; a blank typeface name passes null, which selects
                // the default family.
                textView.setTypeface(Typeface.create(StringChecks.isBlank(typefaceName) ? null : typefaceName, (!StringChecks.contains(styleUpper, "BOLD", false) || !StringChecks.contains(styleUpper, "ITALIC", false)) ? StringChecks.contains(styleUpper, "BOLD", false) ? 1 : StringChecks.contains(styleUpper, "ITALIC", false) ? 2 : 0 : 3));
                // Buttons keep the text case from the JSON instead of the default all-caps
                // transformation.
                if (isButton) {
                    ((Button) view).setAllCaps(false);
                }
                if (view instanceof EditText) {
                    ((EditText) view).setPadding(0, 0, 0, 0);
                }
            }
            // Image views stretch their content to the bounds and load the drawable file as their
            // image; the background set above is then removed, so that drawable is shown only as
            // content.
            if (view instanceof ImageView) {
                ImageView imageContent = (ImageView) view;
                imageContent.setScaleType(ImageView.ScaleType.FIT_XY);
                JSONObject optJSONObject = jSONObject.optJSONObject("drawable");
                String imageFile = optJSONObject != null ? optJSONObject.optString("file") : null;
                if (imageFile == null) {
                    imageFile = "";
                }
                // The text "null" counts as blank, which covers a JSON null that optString turns
                // into text.
                if (!StringChecks.isBlank(imageFile) && !imageFile.equals("null")) {
                    this.imageLoader.invoke(view, imageFile);
                }
                imageContent.setBackground((Drawable) null);
            }
            // variantsRaw is required and holds JSON as a string; the single parsed object goes
            // into both variantsByName and the parent's childLayouts, so later edits reach both.
            JSONObject variants = new JSONObject(jSONObject.getString("variantsRaw"));
            this.variantsByName.put(lowerCase, variants);
            anchoredOverlayLayout.childLayouts.put(view, variants);
            // Views are added with 0 by 0 LayoutParams; the rectangle from the JSON lives only in
            // childLayouts.
            anchoredOverlayLayout.addView(view, new LayoutParams(0, 0));
            JSONArray optJSONArray = jSONObject.optJSONArray("children");
            // Children are built only under panel views; any other view keeps its place, but its
            // children are skipped with a warning.
            if (optJSONArray != null && optJSONArray.length() > 0) {
                if (view instanceof AnchoredOverlayLayout) {
                    int length = optJSONArray.length();
                    for (int i2 = 0; i2 < length; i2++) {
                        JSONObject childNode = optJSONArray.getJSONObject(i2);
                        addViewFromJson((AnchoredOverlayLayout) view, childNode);
                    }
                } else {
                    CommonUtils.warn("Original child parent is not a panel: " + lowerCase);
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Returns null for a missing object, a StateListDrawable type, a blank or "null" color, or an
     * empty color entry in raw. A file takes precedence over all of these and is loaded through a
     * temporary ImageView; otherwise a GradientDrawable is built from color, corner radius, border
     * and alpha.
     */
    public final Drawable createDrawable(JSONObject jSONObject) {
        Number number = null;
        if (jSONObject == null) {
            return null;
        }
        String optString = jSONObject.optString("file");
        if (!StringChecks.isBlank(optString) && !optString.equals("null")) {
            ImageView imageView = new ImageView(getContext());
            this.imageLoader.invoke(imageView, optString);
            return imageView.getDrawable();
        } else if (StringChecks.contains(jSONObject.optString("type"), "StateListDrawable", true)) {
            return null;
        } else {
            String colorText = jSONObject.optString("color");
            if (StringChecks.isBlank(colorText) || colorText.equals("null")) {
                return null;
            }
            String rawDefinition = jSONObject.optString("raw");
            // An empty color entry in the raw definition means no fill
            if (Pattern.compile("color=\\s*(;|\\}|$)").matcher(rawDefinition).find()) {
                return null;
            }
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(parseColorOrHex(0, colorText));
            // The radius is in dp; cornerRadius 4 at density 2.5 gives 4 * 2.5 + 0.5 = 10.5, so 10
            // px.
            gradientDrawable.setCornerRadius((float) dpToPx(jSONObject.optDouble("cornerRadius", 0)));
            String borderColorText = jSONObject.optString("borderColor");
            int dpToPx = dpToPx(jSONObject.optDouble("borderWidth", 0));
            // A stroke is drawn only when the width rounds to at least 1 px and a border color is
            // given; an unparseable border color becomes 0, transparent.
            if (dpToPx > 0) {
                if (!StringChecks.isBlank(borderColorText) && !borderColorText.equals("null")) {
                    gradientDrawable.setStroke(dpToPx, parseColorOrHex(0, borderColorText));
                }
            }
            String alphaText = jSONObject.optString("alpha");
            if (StringChecks.isBlank(alphaText) || alphaText.equals("null")) {
                return gradientDrawable;
            }
            try {
                // alpha must pass parseNumber before Double.parseDouble runs; anything else leaves
                // the alpha unchanged.
                if (NumberParser.parseNumber(alphaText) != null) {
                    number = Double.parseDouble(alphaText);
                }
            } catch (NumberFormatException unused) {
                // Not a number; the alpha stays unchanged
            }
            if (number == null) {
                return gradientDrawable;
            }
            // The value is truncated and then clamped to 0..255, so 127.9 gives 127, 300 gives 255
            // and 0.5 gives 0.
            gradientDrawable.setAlpha(CommonUtils.coerceIn((int) number.doubleValue(), 0, 255));
            return gradientDrawable;
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for non-negative sizes: 1.3 dp at
     * density 2 gives 2.6 + 0.5 = 3.1, so 3 px. A negative size such as -1.3 gives -2.1, so -2.
     */
    public final int dpToPx(double d) {
        return (int) ((d * ((double) getResources().getDisplayMetrics().density)) + 0.5d);
    }

    /**
     * Returns the live map itself, keyed by lower-cased name in build order.
     */
    public final LinkedHashMap<String, View> getViews() {
        return this.viewsByName;
    }

    public final JSONObject getSource() {
        return this.source;
    }

    public final void setRootColor(int i) {
        this.panel.setBackgroundColor(i);
    }

    /**
     * Only the six listed keys may change. The value is written into the shared variants object
     * found by case-insensitive name, and the view's parent is asked to lay out again; a name
     * without variants throws IllegalStateException.
     */
    public final void setVariantValue(String str, double d, String str2) {
        try {
            if (!SetUtils.setOf(new String[]{"left", "top", "width", "height", "hanchor", "vanchor"}).contains(str2)) {
                CommonUtils.failIllegalArgumentMessage("Failed requirement.");
                return;
            }
            String lowerCase = str.toLowerCase(Locale.ROOT);
            JSONObject jSONObject = (JSONObject) this.variantsByName.get(lowerCase);
            if (jSONObject == null) {
                throw new IllegalStateException(("Missing original rectangle: " + str).toString());
            }
            jSONObject.put(str2, d);
            findView(str).getParent().requestLayout();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The image is loaded into a temporary ImageView and its drawable is set as the view's
     * background; findView throws if the name is unknown.
     */
    public final void setBackgroundImage(String str, String str2) {
        ImageView imageView = new ImageView(getContext());
        this.imageLoader.invoke(imageView, str2);
        findView(str).setBackground(imageView.getDrawable());
    }

    /**
     * Case-insensitive lookup that throws IllegalStateException instead of returning null.
     */
    public final View findView(String str) {
        String lowerCase = str.toLowerCase(Locale.ROOT);
        View view = (View) this.viewsByName.get(lowerCase);
        if (view != null) {
            return view;
        }
        throw new IllegalStateException(("Missing original view: " + str).toString());
    }

    /**
     * Reads width from the source JSON rather than from variantsByName, so it returns the width as
     * loaded and ignores setVariantValue; the name match here is exact, unlike findView.
     */
    public final double getNodeWidth(String str) {
        try {
            JSONObject jSONObject = this.source.getJSONObject("root");
            JSONObject findNodeByName = findNodeByName(str, jSONObject);
            if (findNodeByName != null) {
                return new JSONObject(findNodeByName.getString("variantsRaw")).getDouble("width");
            }
            throw new IllegalStateException(("Missing source node: " + str).toString());
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Depth-first pre-order search: each node is checked before its children, and children in
     * array order, so the first match in document order wins; returns null when nothing matches.
     */
    public static final JSONObject findNodeByName(String str, JSONObject jSONObject) throws JSONException {
        if (CommonUtils.areEqual(jSONObject.optString("name"), str)) {
            return jSONObject;
        }
        JSONArray optJSONArray = jSONObject.optJSONArray("children");
        if (optJSONArray != null) {
            int length = optJSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject childNode = optJSONArray.getJSONObject(i);
                JSONObject findNodeByName = findNodeByName(str, childNode);
                if (findNodeByName != null) {
                    return findNodeByName;
                }
            }
        }
        return null;
    }

    /**
     * A "0x" prefix is read as hexadecimal and narrowed to int, so "0xFF00FF00" gives opaque
     * green; otherwise Color.parseColor handles forms such as #RRGGBB, #AARRGGBB and color names.
     * Any throwable during parsing returns the fallback i.
     */
    public static final int parseColorOrHex(int i, String str) {
        Object obj;
        try {
            int i2;
            if (StringChecks.startsWithIgnoreCase(str, "0x", true)) {
                String substring = str.substring(2);
                i2 = (int) Long.parseLong(substring, 16);
            } else {
                i2 = Color.parseColor(str);
            }
            obj = i2;
        } catch (Throwable th) {
            obj = new ErrorResult(th);
        }
        return ((Number) (obj instanceof ErrorResult ? Integer.valueOf(i) : obj)).intValue();
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Keys are lower-cased view names checked in addViewFromJson; several names share the same
     * image file.
     */
    public static final Map buttonImageNames = MapUtils.mapOf(new ValuePair("btnback", "back.png"), new ValuePair("btnbk", "back.png"), new ValuePair("btndelimg", "del.png"), new ValuePair("btnreport", "flag.png"), new ValuePair("btnaddimg", "addphoto.png"), new ValuePair("btndmy", "addphoto.png"), new ValuePair("btnalbumx", "album.png"), new ValuePair("btnrotate", "flipc.png"));
    public final ImageLoaderReference imageLoader;
    public final Function1 cropProvider;
    /**
     * Lower-cased name to view, filled in build order; the root panel is not included.
     */
    public final LinkedHashMap viewsByName;
    /**
     * Lower-cased name to the parsed variants object, the same instance the parent panel holds in
     * childLayouts.
     */
    public final LinkedHashMap variantsByName;
    /**
     * The parsed layout; setVariantValue never changes it, since variants are parsed separately
     * from each variantsRaw string.
     */
    public final JSONObject source;
    public final AnchoredOverlayLayout panel;
}
