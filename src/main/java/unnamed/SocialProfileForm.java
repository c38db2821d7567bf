/*
 * Builds the views of a profile-editing dialog: labelled input rows with icon badges, padded
 * columns, scrollable pages, background cards and themed dialogs. A DialogTheme, created lazily on
 * the first getTheme call, gives every builder its fonts, colours, backgrounds and scaled
 * dimensions. Containers are forced to left-to-right layout, and the rtl flag instead picks
 * absolute left or right text alignment. Static helpers switch the visible tab or page among views
 * built here, and normalizeSocialUrl cuts a social-network link down to the part after its host.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tordatro.wero_new.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public final class SocialProfileForm {
    public final Context context;
    public final ImageLoaderReference assetLoader;
    public final DispatchFunction roomText;
    public final DispatchFunction showError;
    public final HomeEventHandler avatarLoader;
    public final IdentityPickerTask openAlbum;
    public final String sessionId;
    public final String username;
    public final String expiresAt;
    /**
     * Every Dialog made by createDialog is appended here; the list starts empty.
     */
    public final ArrayList dialogs;
    public final boolean rtl;
    /**
     * Resolved once, on the first getTheme call, from a PageSupplier bound to this form.
     */
    public final LazyValue theme;
    public final ApiClient apiClient;
    /**
     * Nine field definitions in display order, each combining two keys, a number, an rgb colour
     * and a name.
     */
    public final List<FieldMapping> fields;
    public final List platforms;
    public final List platformIcons;
    public JSONObject profileJson;
    public int style;
    public final boolean premium;
    public final int accentColor;

    public SocialProfileForm(Context context, String sessionId, String username, boolean premium, boolean rtl, int accentColor, DispatchFunction roomText, ImageLoaderReference assetLoader, HomeEventHandler avatarLoader, ApiClient apiClient, DispatchFunction showError, IdentityPickerTask openAlbum, String expiresAt) {
        this.context = context;
        this.sessionId = sessionId;
        this.username = username;
        this.premium = premium;
        this.rtl = rtl;
        this.accentColor = accentColor;
        this.roomText = roomText;
        this.assetLoader = assetLoader;
        this.avatarLoader = avatarLoader;
        this.apiClient = apiClient;
        this.showError = showError;
        this.openAlbum = openAlbum;
        this.expiresAt = expiresAt;
        this.dialogs = new ArrayList();
        this.profileJson = new JSONObject();
        PageSupplier themeSupplier = new PageSupplier(this, 0);
        this.theme = new LazyValue(themeSupplier);
        this.fields = CollectionsKt.listOf(new FieldMapping[]{new FieldMapping("edtp1", 85, "realName", Color.rgb(31, 74, 128), "idcard"), new FieldMapping("edtp2", 86, "gender", Color.rgb(190, 86, 221), "gender"), new FieldMapping("edtp3", 87, "birthdate", Color.rgb(139, 83, 255), "cake"), new FieldMapping("edtp4", 88, "birthPlace", Color.rgb(85, 85, 85), "flag"), new FieldMapping("edtp5", 89, "livesIn", Color.rgb(0, 151, 181), "map"), new FieldMapping("edtp6", 90, "relationship", Color.rgb(85, 85, 85), "heart"), new FieldMapping("edtp7", 91, "work", Color.rgb(188, 77, 38), "briefcase"), new FieldMapping("edtabt", 369, "aboutMe", Color.rgb(121, 85, 72), "note"), new FieldMapping("edtp9", 370, "mood", Color.rgb(0, 150, 136), "chat")});
        // Runs parallel to platformIcons, so entry i here uses icon i there; normalizeSocialUrl
        // numbers the same networks 1 to 5 in this order.
        this.platforms = CollectionsKt.listOf(new String[]{"Facebook", "Instagram", "Youtube", "X", "Tiktok"});
        this.platformIcons = CollectionsKt.listOf(new String[]{"fb.png", "inst.png", "yt.png", "twt.png", "li.png"});
    }

    public static EditText createEditText(SocialProfileForm socialProfileForm, String str, boolean z, int i) {
        if ((i & 2) != 0) {
            z = false;
        }
        String hint = (i & 4) != 0 ? "\u2026" : "https://";
        EditText editText = new EditText(socialProfileForm.context);
        // Clearing the background removes the default underline, so the field blends into its row.
        editText.setBackground(null);
        editText.setPadding(0, socialProfileForm.getTheme().scaleDimension(6), 0, 0);
        editText.setTypeface((Typeface) socialProfileForm.getTheme().regularFont.get());
        editText.setTextSize(17.0f);
        editText.setTextColor(socialProfileForm.getTheme().textDark);
        editText.setHintTextColor(Color.rgb(176, 178, 186));
        editText.setIncludeFontPadding(false);
        editText.setHint(hint);
        // Multiline fields show 3 to 5 lines and stay top-aligned; single-line fields are centred
        // vertically like the labels.
        if (z) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editText.setSingleLine(false);
            editText.setMinLines(3);
            editText.setMaxLines(5);
            // Absolute LEFT or RIGHT is used because the containers are forced to left-to-right
            // direction, where start and end would not follow the rtl flag.
            editText.setGravity((socialProfileForm.rtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
        } else {
            editText.setSingleLine(true);
            editText.setGravity(socialProfileForm.getTextGravity());
        }
        editText.setText(str);
        return editText;
    }

    /**
     * Shows only the container at index and hides the rest. Index 0 has no icon, so it
     * falls back to a plain rounded background. When smooth is set, the icon pops from 0.96 back
     * to full scale.
     */
    public static final void highlightSelection(IntRef buttonRef, ArrayList tabContainers, LinearLayout icon, SocialProfileForm form, int index, boolean smooth) {
        // The shared IntRef keeps the selected index for any code that holds the same reference;
        // it is set before the views change.
        buttonRef.value = index;
        Iterator it = tabContainers.iterator();
        int tabIndex = 0;
        // Containers are matched by position, so tabContainers must follow the index order; an
        // index past the end hides every container.
        while (it.hasNext()) {
            int currentTabIndex = tabIndex + 1;
            Object next = it.next();
            ((View) next).setVisibility(tabIndex == index ? View.VISIBLE : View.GONE);
            tabIndex = currentTabIndex;
        }
        // loadIcon also returns null when the asset loader has not put a drawable into its
        // ImageView, and that case takes the same fallback.
        Drawable iconDrawable = form.loadIcon(index);
        if (iconDrawable == null) {
            iconDrawable = form.getTheme().createSecondaryBackground(24);
        }
        icon.setBackground(iconDrawable);
        if (smooth) {
            icon.setScaleX(0.96f);
            icon.setScaleY(0.96f);
            // Over 260 ms, the overshoot interpolator with tension 2.5 carries the icon slightly
            // past full size before it settles at 1.0.
            icon.animate().scaleX(1.0f).scaleY(1.0f).setDuration(260L).setInterpolator(new OvershootInterpolator(2.5f)).start();
        }
    }

    public final LinearLayout createColumn() {
        LinearLayout linearLayout = new LinearLayout(context);
        // Vertical and forced left-to-right, with scaled padding of 26 at the sides, 30 on top and
        // 44 at the bottom.
        linearLayout.setOrientation(1);
        linearLayout.setLayoutDirection(0);
        linearLayout.setPadding(getTheme().scaleDimension(26), getTheme().scaleDimension(30), getTheme().scaleDimension(26), getTheme().scaleDimension(44));
        return linearLayout;
    }

    public final LinearLayout createFieldRow(String key, int icon, String label, EditText input, boolean multiline) {
        GradientDrawable secondaryBackground = getTheme().createSecondaryBackground(22);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(0);
        linearLayout.setLayoutDirection(0);
        // Multiline rows align their children to the top, so the badge lines up with the top of
        // the text rather than its middle.
        linearLayout.setGravity(multiline ? Gravity.TOP : Gravity.CENTER_VERTICAL);
        linearLayout.setBackground(secondaryBackground);
        linearLayout.setElevation(getTheme().scaleDimension(5));
        linearLayout.setPadding(getTheme().scaleDimension(22), getTheme().scaleDimension(20), getTheme().scaleDimension(22), getTheme().scaleDimension(20));
        // The badge is a fixed 70-unit square. The label column gets width 0 with weight 1, so it
        // fills the space that the badge and the 20-unit margins leave.
        FrameLayout frameLayout = getTheme().createIconBadge(key, icon, getTheme().scaleDimension(70));
        LinearLayout labelColumn = new LinearLayout(context);
        labelColumn.setOrientation(1);
        labelColumn.addView(getTheme().createTextView(label, 12.5f, getTheme().textMuted, true, getTextGravity()), new LinearLayout.LayoutParams(-1, -2));
        labelColumn.addView(input, new LinearLayout.LayoutParams(-1, -2));
        getTheme().addRowChild(linearLayout, frameLayout, new LinearLayout.LayoutParams(getTheme().scaleDimension(70), getTheme().scaleDimension(70)));
        DialogTheme theme = getTheme();
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(0, -2, 1.0f);
        contentLp.setMarginStart(getTheme().scaleDimension(20));
        contentLp.setMarginEnd(getTheme().scaleDimension(20));
        theme.addRowChild(linearLayout, labelColumn, contentLp);
        // A click anywhere on the row goes to a listener built around the input, not only a click
        // on the input itself.
        linearLayout.setOnClickListener(new FocusOnClickListener(input, 0));
        // The focus listener receives the same GradientDrawable that is set as the row background,
        // so any change it makes to that drawable shows on the row.
        input.setOnFocusChangeListener(new FieldFocusListener(this, linearLayout, frameLayout, secondaryBackground, 0));
        return linearLayout;
    }

    public final DialogTheme getTheme() {
        // Every call goes through the lazy holder; the first one builds the theme.
        return (DialogTheme) theme.get();
    }

    public final void addWithBottomMargin(LinearLayout container, LinearLayout row, int height) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, height);
        // Full width, the caller's height, and a scaled gap of 22 below the row.
        layoutParams.bottomMargin = getTheme().scaleDimension(22);
        container.addView(row, layoutParams);
    }

    public final Dialog createDialog() {
        Dialog dialog = new Dialog(context, R.style.WeroControlTheme_NoActionBar);
        Window window = dialog.getWindow();
        // getWindow can return null, so the soft-input mode is set only when a window exists.
        if (window != null) {
            // The keyboard shrinks the dialog instead of covering its fields.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // The dialog is recorded before it is shown, and its dismiss listener receives both this
        // form and the dialog.
        dialogs.add(dialog);
        dialog.setOnDismissListener(new ProfileDismissListener(this, dialog, 1));
        return dialog;
    }

    public final LinearLayout createCard() {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(1);
        linearLayout.setLayoutDirection(0);
        // The result is discarded: the call only makes sure the lazy theme exists before the
        // static gradient is read.
        getTheme();
        linearLayout.setBackground(DialogTheme.backgroundGradient());
        return linearLayout;
    }

    public final ScrollView wrapInScrollView(LinearLayout linearLayout) {
        ScrollView scrollView = new ScrollView(context);
        // No overscroll effect or scrollbar. The child gets full width and wrap-content height, so
        // it can be taller than the scroll view and scroll.
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(linearLayout, new FrameLayout.LayoutParams(-1, -2));
        return scrollView;
    }

    /**
     * Start side for the current direction, vertically centered.
     */
    public final int getTextGravity() {
        return (rtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL;
    }

    public final Drawable loadIcon(int index) {
        // Index 0 has no icon file and yields null; index 3, for example, asks the asset loader
        // for "r3.png".
        if (index == 0) {
            return null;
        }
        ImageView imageView = new ImageView(context);
        assetLoader.invoke(imageView, "r" + index + ".png");
        // Returns whatever the loader set on the temporary ImageView, or null if it set nothing.
        return imageView.getDrawable();
    }

    public static final void showPage(SocialProfileForm socialProfileForm, LinearLayout linearLayout, List list, List pageLayouts, int value) {
        // Focus is cleared and the keyboard hidden first, so no input on a page being hidden keeps
        // focus or leaves the keyboard open.
        linearLayout.clearFocus();
        Object systemService = socialProfileForm.context.getSystemService("input_method");
        ((InputMethodManager) systemService).hideSoftInputFromWindow(linearLayout.getWindowToken(), 0);
        int i = 0;
        // Only the page at value stays visible, and list and pageLayouts must share indexes. A
        // value outside list hides every page and then makes list.get throw
        // IndexOutOfBoundsException.
        for (Object view : list) {
            int index = i + 1;
            ((View) view).setVisibility(i == value ? View.VISIBLE : View.GONE);
            i = index;
        }
        ((View) list.get(value)).scrollTo(0, 0);
        // The shown page has just been scrolled to the top; the children of its matching layout
        // from pageLayouts are then animated in.
        DialogTheme theme = socialProfileForm.getTheme();
        Object obj = pageLayouts.get(value);
        DialogTheme.animateChildrenIn(theme, (ViewGroup) obj);
    }

    public static String normalizeSocialUrl(int i, String str) {
        List listOf;
        // Codes 1 to 5 follow the order of platforms; any other code logs a warning and returns
        // null.
        if (i == 1) {
            listOf = CollectionsKt.listOf(new String[]{"https://www.facebook.com", "https://facebook.com", "facebook.com", "https://m.facebook.com", "https://fb.watch"});
        } else if (i == 2) {
            listOf = CollectionsKt.listOf(new String[]{"https://www.instagram.com", "https://instagram.com", "instagram.com"});
        } else if (i == 3) {
            listOf = CollectionsKt.listOf(new String[]{"https://www.youtube.com", "https://youtube.com", "youtube.com", "https://youtu.be"});
        } else if (i == 4) {
            listOf = CollectionsKt.listOf(new String[]{"https://www.x.com", "https://x.com", "x.com"});
        } else if (i != 5) {
            CommonUtils.warn("Invalid original social field");
            return null;
        } else {
            listOf = CollectionsKt.listOf(new String[]{"https://www.tiktok.com", "https://tiktok.com", "tiktok.com"});
        }
        if (!listOf.isEmpty()) {
            Iterator it = listOf.iterator();
            while (it.hasNext()) {
                String str2 = (String) it.next();
                // The input is lowercased with Locale.ROOT before the prefix test, so the
                // comparison does not depend on the device language.
                String lowerCase = str.toLowerCase(Locale.ROOT);
                if (StringChecks.startsWithIgnoreCase(lowerCase, str2, false)) {
                    if (i == 1) {
                        String withoutWww = StringChecks.replaceAllOccurrences(str, "https://www.facebook.com", "");
                        String withoutHttps = StringChecks.replaceAllOccurrences(withoutWww, "https://facebook.com", "");
                        String withoutMobile = StringChecks.replaceAllOccurrences(withoutHttps, "https://m.facebook.com", "");
                        String withoutHost = StringChecks.replaceAllOccurrences(withoutMobile, "facebook.com", "");
                        String shortened = StringChecks.replaceAllOccurrences(withoutHost, "https://fb.watch", "FBWX");
                        return shortened;
                    } else if (i == 2) {
                        String withoutWww = StringChecks.replaceAllOccurrences(str, "https://www.instagram.com", "");
                        String withoutHttps = StringChecks.replaceAllOccurrences(withoutWww, "https://instagram.com", "");
                        String shortened = StringChecks.replaceAllOccurrences(withoutHttps, "instagram.com", "");
                        return shortened;
                    } else if (i == 3) {
                        String withoutWww = StringChecks.replaceAllOccurrences(str, "https://www.youtube.com", "");
                        String withoutHttps = StringChecks.replaceAllOccurrences(withoutWww, "https://youtube.com", "");
                        String withoutHost = StringChecks.replaceAllOccurrences(withoutHttps, "youtube.com", "");
                        String shortened = StringChecks.replaceAllOccurrences(withoutHost, "https://youtu.be/", "watch?v=");
                        return shortened;
                    } else if (i == 4) {
                        String withoutWww = StringChecks.replaceAllOccurrences(str, "https://www.x.com", "");
                        String withoutHttps = StringChecks.replaceAllOccurrences(withoutWww, "https://x.com", "");
                        String shortened = StringChecks.replaceAllOccurrences(withoutHttps, "x.com", "");
                        return shortened;
                    } else if (i != 5) {
                        return str;
                    } else {
                        String withoutWww = StringChecks.replaceAllOccurrences(str, "https://www.tiktok.com", "");
                        String withoutHttps = StringChecks.replaceAllOccurrences(withoutWww, "https://tiktok.com", "");
                        String shortened = StringChecks.replaceAllOccurrences(withoutHttps, "tiktok.com", "");
                        return shortened;
                    }
                }
            }
        }
        // A link that matches none of the prefixes, such as a bare user name, is returned
        // unchanged.
        return str;
    }
}
