/*
 * Runs one of two deferred jobs chosen by mode. Mode 0 forwards index and payload to the onEvent
 * method of the Disposable held in a ValueRef. Mode 1 handles a room panel's profile response:
 * unless the payload is an ErrorResult, it dismisses any dialogs of the previous form, builds a
 * new SocialProfileForm from the JSON, and fills a dialog with a profile page, a social-links
 * page, tabs and cancel and save buttons. After that, any error carried by the result goes to the
 * panel's showError. Any throwable raised along the way is rethrown unchecked.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IdentityTask implements Runnable {
    /**
     * For mode 1 this is either an ErrorResult or the JSONObject response; for mode 0 it is passed
     * through untouched.
     */
    public final Object payload;
    public final Object owner;
    /**
     * In mode 1 this picks the initial page, reduced by one and clamped to 0 or 1.
     */
    public final int index;
    /**
     * 0 selects the event-forwarding branch; 1 selects the profile-dialog branch.
     */
    public final int mode;

    /**
     * Mode 0 constructor: owner's value must hold a Disposable when run executes.
     */
    public IdentityTask(ValueRef owner, int index, Object payload) {
        this.mode = 0;
        this.owner = owner;
        this.index = index;
        this.payload = payload;
    }

    /**
     * Mode 1 constructor: owner is the panel that receives the new form and any error.
     */
    public IdentityTask(Object payload, RoomPanel owner, int index) {
        this.mode = 1;
        this.payload = payload;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        try {
            switch (this.mode) {
                case 0:
                    ((Disposable) ((ValueRef) this.owner).value).onEvent(this.index, this.payload);
                    return;
                default:
                    RoomPanel panel = (RoomPanel) this.owner;
                    Object result = this.payload;
                    // An ErrorResult skips the whole dialog build; its error is handled by the
                    // common step at the end.
                    if (!(result instanceof ErrorResult)) {
                        JSONObject response = (JSONObject) result;
                        JSONObject user = response.optJSONObject("user");
                        JSONObject identity = user == null ? null : user.optJSONObject("identity");
                        // A missing user or identity object yields null, which never equals
                        // "premium", so such responses count as not premium.
                        boolean premium = CommonUtils.areEqual(identity == null ? null : identity.optString("kind"), "premium");
                        SocialProfileForm existingForm = panel.socialForm;
                        // Dialogs of the previous form are dismissed before it is replaced, and
                        // the loop walks a copy so it does not depend on the form's own list while
                        // dismissing.
                        if (existingForm != null) {
                            Iterator existingDialogs = new ArrayList(existingForm.dialogs).iterator();
                            while (existingDialogs.hasNext()) {
                                Dialog existingDialog = (Dialog) existingDialogs.next();
                                existingDialog.dismiss();
                            }
                        }
                        // Resolves numeric text ids into strings through the panel; every label,
                        // title and button text below comes through it.
                        DispatchFunction roomText = new DispatchFunction(1, panel, RoomPanel.class, "originalRoomText",
                                "originalRoomText(I)Ljava/lang/String;", 0, 0, 10);
                        Object expiresValue = response.opt("expiresAt");
                        // A JSON null would otherwise reach the form as the text "null"; mapped to
                        // null it becomes an empty string, and the expiry parser also rejects
                        // both.
                        if (expiresValue != null && expiresValue.equals(JSONObject.NULL)) {
                            expiresValue = null;
                        }
                        String expiresValueText = expiresValue == null ? null : expiresValue.toString();
                        SocialProfileForm profileForm = new SocialProfileForm(
                                panel.context,
                                panel.sessionId,
                                panel.ownUsername,
                                premium,
                                panel.rightToLeft,
                                panel.accentColor,
                                roomText,
                                new ImageLoaderReference(2, panel, RoomPanel.class, "identityLoadAsset",
                                        "identityLoadAsset(Landroid/widget/ImageView;Ljava/lang/String;)V", 0, 0, 5),
                                new HomeEventHandler(panel, 6),
                                new ApiClient(3, panel, RoomPanel.class, "identityRequest",
                                        "identityRequest(Ljava/lang/String;Lorg/json/JSONObject;Lkotlin/jvm/functions/Function1;)V", 0, 0, 0),
                                new DispatchFunction(1, panel, RoomPanel.class, "identityShowError", "identityShowError(Ljava/lang/Throwable;)V",
                                        0, 0, 11),
                                new IdentityPickerTask(0, panel, RoomPanel.class, "openIdentityAlbum", "openIdentityAlbum()V", 0, 0, 1),
                                expiresValueText == null ? "" : expiresValueText);
                        // Storing the form on the panel is what lets the next response find and
                        // dismiss this form's dialogs.
                        panel.socialForm = profileForm;
                        JSONObject responseProfile = response.optJSONObject("profile");
                        if (responseProfile == null) {
                            responseProfile = new JSONObject();
                        }
                        // Round-tripping through a string gives the form its own copy, so its
                        // edits leave the response object unchanged.
                        profileForm.profileJson = new JSONObject(responseProfile.toString());
                        // The style is kept between 0 and 100 and only for premium users; for
                        // example a stored 150 becomes 100, and any non-premium form gets 0.
                        profileForm.style = premium ? CommonUtils.coerceIn(profileForm.profileJson.optInt("style", 0), 0, 100) : 0;
                        Dialog dialog = profileForm.createDialog();
                        LinearLayout root = profileForm.createCard();
                        // A LinkedHashMap keeps one EditText per field key in the form's field
                        // order; the boolean passed is true only for the key "edtabt".
                        Map<String, EditText> values = new LinkedHashMap<>();
                        for (FieldMapping mapping : profileForm.fields) {
                            values.put(mapping.key, SocialProfileForm.createEditText(profileForm, profileForm.profileJson.optString(mapping.profileKey), mapping.key.equals("edtabt"), 4));
                        }
                        LinearLayout profilePage = profileForm.createColumn();
                        Iterable<FieldMapping> profileFields2;
                        // The display order is built in three parts: every field except "edtabt"
                        // and "edtp9", then "edtp9" only for premium, then "edtabt" last.
                        List<FieldMapping> profileFields = new ArrayList<>();
                        for (FieldMapping mapping : profileForm.fields) {
                            if (!(mapping.key.equals("edtabt") || mapping.key.equals("edtp9"))) {
                                profileFields.add(mapping);
                            }
                        }
                        if (premium) {
                            List<FieldMapping> premiumFields = new ArrayList<>();
                            profileFields2 = premiumFields;
                            for (FieldMapping mapping : profileForm.fields) {
                                if (mapping.key.equals("edtp9")) {
                                    premiumFields.add(mapping);
                                }
                            }
                        } else {
                            profileFields2 = Collections.EMPTY_LIST;
                        }
                        // Example: with fields a, edtp9, edtabt, b in that order, a premium user
                        // sees a, b, edtp9, edtabt and others see a, b, edtabt.
                        List<FieldMapping> visibleProfileFields = CollectionsKt.plus(profileFields, profileFields2);
                        List<FieldMapping> allFields = new ArrayList<>();
                        for (FieldMapping mapping : profileForm.fields) {
                            if (mapping.key.equals("edtabt")) {
                                allFields.add(mapping);
                            }
                        }
                        allFields = CollectionsKt.plus(visibleProfileFields, allFields);
                        // Each row takes its label from the field's text id and its EditText from
                        // the map built above, so a key missing there would fail the lookup.
                        for (int i = 0, size = allFields.size(); i < size; i++) {
                            FieldMapping mapping = allFields.get(i);
                            profileForm.addWithBottomMargin(profilePage, profileForm.createFieldRow(
                                    mapping.icon,
                                    mapping.color,
                                    (String) roomText.invoke(mapping.labelId),
                                    (EditText) MapUtils.getValue(mapping.key, values), mapping.key.equals("edtabt")), -2);
                        }
                        // The lock row is always added; the palette row that follows exists only
                        // for premium users and is handed the same EditText map.
                        profileForm.addWithBottomMargin(profilePage, profileForm.getTheme().createIconRow(
                                "lock", Color.rgb(0x2e, 0x7d, 0xc8), (String) roomText.invoke(522),
                                new PageSupplier(profileForm, 1)), profileForm.getTheme().scaleDimension(100));
                        if (premium) {
                            profileForm.addWithBottomMargin(profilePage, profileForm.getTheme().createIconRow(
                                    "palette", Color.rgb(0x9c, 0x27, 0xb0), (String) roomText.invoke(523),
                                    new TaskRunner(0, profileForm, values)), profileForm.getTheme().scaleDimension(100));
                        }

                        // Stays null when expiresAt is blank, the literal "null", or unparseable,
                        // and is then shown as a dash.
                        Long expiryDays = null;
                        String expiresAt = profileForm.expiresAt;
                        if (!StringChecks.isBlank(expiresAt) && !expiresAt.equals("null")) {
                            Number numericTime = NumberParser.parseNumber(expiresAt);
                            if (numericTime != null) {
                                // Days are rounded up, so an expiry 1.5 days ahead gives a delta
                                // of 129600000 ms, 1.5 days, and shows 2.
                                long milliseconds = numericTime.longValue();
                                // Values this small are seconds, not milliseconds
                                if (milliseconds < 100000000000L) {
                                    milliseconds *= 1000L;
                                }
                                long delta = milliseconds - System.currentTimeMillis();
                                expiryDays = (long) Math.ceil(delta / 86400000.0);
                            } else {
                                Object rawTime;
                                try {
                                    // Fallback for non-numeric text: only the first 19 characters
                                    // are parsed as a UTC timestamp, so fractional seconds and a
                                    // zone suffix are dropped.
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                                    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                                    Date parsed = formatter.parse(StringChecks.take(19, expiresAt));
                                    rawTime = parsed == null ? null : parsed.getTime();
                                } catch (Throwable error) {
                                    rawTime = new ErrorResult(error);
                                }
                                Long parsedTime = rawTime instanceof ErrorResult ? null : (Long) rawTime;
                                if (parsedTime != null) {
                                    long delta = parsedTime - System.currentTimeMillis();
                                    expiryDays = (long) Math.ceil(delta / 86400000.0);
                                }
                            }
                        }
                        // Past expiries are clamped, so a date three days ago shows 0 rather than
                        // -3.
                        if (expiryDays != null && expiryDays < 0) {
                            expiryDays = 0L;
                        }
                        Object expiryTitle = roomText.invoke(295);
                        // The final text is the title, " : ", then either the dash or the day
                        // count followed by a unit text, for example a count of 5 followed by that
                        // unit.
                        String expiryValue = expiryDays == null
                                ? "—"
                                : expiryDays + " " + roomText.invoke(463);
                        String expiryText = expiryTitle + " : " + expiryValue;
                        LinearLayout expiryRow = new LinearLayout(panel.context);
                        expiryRow.setOrientation(LinearLayout.HORIZONTAL);
                        // The expiry row is laid out left to right even when the panel is in
                        // right-to-left mode.
                        expiryRow.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                        expiryRow.setGravity(Gravity.CENTER_VERTICAL);
                        expiryRow.setBackground(profileForm.getTheme().createSecondaryBackground(22));
                        expiryRow.setElevation(profileForm.getTheme().scaleDimension(5));
                        expiryRow.setPadding(profileForm.getTheme().scaleDimension(22), profileForm.getTheme().scaleDimension(18),
                                profileForm.getTheme().scaleDimension(22), profileForm.getTheme().scaleDimension(18));
                        profileForm.getTheme().addRowChild(expiryRow, profileForm.getTheme().createIconBadge(
                                        "clock", Color.rgb(255, 143, 0), profileForm.getTheme().scaleDimension(64)),
                                new LinearLayout.LayoutParams(profileForm.getTheme().scaleDimension(64), profileForm.getTheme().scaleDimension(64)));
                        TextView expiryLabel = profileForm.getTheme().createTextView(
                                expiryText, 16, profileForm.getTheme().textDark, true, profileForm.getTextGravity());
                        LinearLayout.LayoutParams expiryLabelParams = new LinearLayout.LayoutParams(0, -2, 1f);
                        expiryLabelParams.setMarginStart(profileForm.getTheme().scaleDimension(20));
                        expiryLabelParams.setMarginEnd(profileForm.getTheme().scaleDimension(20));
                        profileForm.getTheme().addRowChild(expiryRow, expiryLabel, expiryLabelParams);
                        profileForm.addWithBottomMargin(profilePage, expiryRow, -2);

                        JSONArray socialArray = profileForm.profileJson.optJSONArray("social");
                        // Without a social array every input starts empty and every switch starts
                        // off.
                        if (socialArray == null) {
                            socialArray = new JSONArray();
                        }
                        ArrayList<EditText> socialFields = new ArrayList<>();
                        ArrayList<SwitchView> socialSwitches = new ArrayList<>();
                        LinearLayout socialPage = profileForm.createColumn();
                        // Platforms 1 to 5 map to array slots 0 to 4 and to the same indices of
                        // platformIcons and platforms.
                        for (int social = 1; social < 6; social++) {
                            JSONObject item = socialArray.optJSONObject(social - 1);
                            String value;
                            // A missing entry gives an empty input with no prefix added.
                            if (item == null) {
                                value = "";
                            } else {
                                String rawValue = item.optString("value");
                                // For the first platform, a value starting with "FBWX" in any
                                // letter case has each occurrence of "FBWX" replaced by the
                                // fb.watch address instead of receiving the usual prefix.
                                if (social == 1 && StringChecks.startsWithIgnoreCase(rawValue, "FBWX", false)) {
                                    value = StringChecks.replaceAllOccurrences(rawValue, "FBWX", "https://fb.watch");
                                } else {
                                    String prefix;
                                    switch (social) {
                                        case 1 -> prefix = "https://www.facebook.com";
                                        case 2 -> prefix = "https://www.instagram.com";
                                        case 3 -> prefix = "https://www.youtube.com";
                                        case 4 -> prefix = "https://www.x.com";
                                        case 5 -> prefix = "https://www.tiktok.com";
                                        default -> {
                                            CommonUtils.failIllegalStateMessage("Invalid original social field");
                                            return;
                                        }
                                    }
                                    value = prefix.concat(rawValue);
                                }
                            }
                            EditText socialInput = SocialProfileForm.createEditText(profileForm, value, false, 2);
                            // URLs are edited left aligned and left to right regardless of the
                            // panel's direction.
                            socialInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                            socialInput.setTextDirection(View.TEXT_DIRECTION_LTR);
                            socialInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                            socialInput.setPadding(0, 0, 0, 0);
                            SwitchView socialSwitch = new SwitchView(profileForm.getTheme());
                            // Both lists grow in platform order, so index k of each list belongs
                            // to platform k plus one when the save listener reads them.
                            socialFields.add(socialInput);
                            socialSwitches.add(socialSwitch);
                            // A platform counts as enabled only when its entry exists and its
                            // "enabled" flag is true.
                            boolean socialEnabled = item != null && item.optBoolean("enabled");
                            GradientDrawable background = profileForm.getTheme().createSecondaryBackground(22);
                            LinearLayout socialRow = new LinearLayout(panel.context);
                            socialRow.setOrientation(LinearLayout.VERTICAL);
                            socialRow.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                            socialRow.setBackground(background);
                            socialRow.setElevation(profileForm.getTheme().scaleDimension(5));
                            socialRow.setPadding(profileForm.getTheme().scaleDimension(22), profileForm.getTheme().scaleDimension(20),
                                    profileForm.getTheme().scaleDimension(22), profileForm.getTheme().scaleDimension(22));
                            LinearLayout headerRow = new LinearLayout(panel.context);
                            headerRow.setOrientation(LinearLayout.HORIZONTAL);
                            headerRow.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
                            headerRow.setGravity(Gravity.CENTER_VERTICAL);
                            ImageView iconView = new ImageView(panel.context);
                            iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            iconView.setBackground(profileForm.getTheme().roundedDrawable(
                                    profileForm.getTheme().scaleDimension(18), Color.WHITE,
                                    profileForm.getTheme().strokeColor, profileForm.getTheme().scaleDimension(2)));
                            iconView.setPadding(profileForm.getTheme().scaleDimension(9), profileForm.getTheme().scaleDimension(9),
                                    profileForm.getTheme().scaleDimension(9), profileForm.getTheme().scaleDimension(9));
                            profileForm.assetLoader.invoke(iconView, profileForm.platformIcons.get(social - 1));
                            iconView.setElevation(profileForm.getTheme().scaleDimension(3));
                            profileForm.getTheme().addRowChild(headerRow, iconView,
                                    new LinearLayout.LayoutParams(profileForm.getTheme().scaleDimension(66), profileForm.getTheme().scaleDimension(66)));
                            TextView labelView = profileForm.getTheme().createTextView(
                                    (String) profileForm.platforms.get(social - 1), 18, profileForm.getTheme().textDark, true, profileForm.getTextGravity());
                            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(0, -2, 1f);
                            labelParams.setMarginStart(profileForm.getTheme().scaleDimension(18));
                            labelParams.setMarginEnd(profileForm.getTheme().scaleDimension(18));
                            profileForm.getTheme().addRowChild(headerRow, labelView, labelParams);
                            profileForm.getTheme().addRowChild(headerRow, socialSwitch, new LinearLayout.LayoutParams(-2, -2));
                            socialRow.addView(headerRow, new LinearLayout.LayoutParams(-1, -2));

                            GradientDrawable inputBackground = profileForm.getTheme().roundedDrawable(
                                    profileForm.getTheme().scaleDimension(18), Color.rgb(0xf1, 0xf2, 0xf5),
                                    profileForm.getTheme().strokeColor, profileForm.getTheme().scaleDimension(2));
                            FrameLayout inputFrame = new FrameLayout(panel.context);
                            inputFrame.setBackground(inputBackground);
                            inputFrame.setPadding(profileForm.getTheme().scaleDimension(20), 0,
                                    profileForm.getTheme().scaleDimension(20), 0);
                            inputFrame.addView(socialInput, new FrameLayout.LayoutParams(-1, -1));
                            LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(-1, profileForm.getTheme().scaleDimension(78));
                            inputParams.topMargin = profileForm.getTheme().scaleDimension(18);
                            socialRow.addView(inputFrame, inputParams);
                            // The focus listener receives the row, icon and the row's background
                            // drawable, all belonging to this platform's card.
                            socialInput.setOnFocusChangeListener(new FieldFocusListener(profileForm, socialRow, iconView, background, 0));
                            // The same input-state action is wired to the switch's change callback
                            // and also run once directly with the saved flag, so the input starts
                            // in the state the switch shows.
                            ViewBindingAction updateInputState = new ViewBindingAction(socialInput, inputFrame, 0);
                            socialSwitch.setOnChange(new PageSwitcher(3, updateInputState));
                            socialSwitch.setCheckedAnimated(socialEnabled, false);
                            updateInputState.invoke(socialEnabled, Boolean.FALSE);
                            profileForm.addWithBottomMargin(socialPage, socialRow, -2);
                        }

                        LinearLayout[] pageArray = new LinearLayout[]{profilePage, socialPage};
                        // Both pages are wrapped in scroll views and stacked in one FrameLayout;
                        // showPage decides which of them is visible.
                        ScrollView profileScroll = profileForm.wrapInScrollView(profilePage);
                        ScrollView socialScroll = profileForm.wrapInScrollView(socialPage);
                        FrameLayout content = new FrameLayout(panel.context);
                        content.addView(profileScroll);
                        content.addView(socialScroll);
                        List<LinearLayout> pages = CollectionsKt.listOf(pageArray);
                        List<View> contentViews = CollectionsKt.listOf(new View[]{profileScroll, socialScroll});
                        // For example an index of 2 opens the social page, while 0 or 1 opens the
                        // profile page and anything above 2 is clamped to the social page.
                        int initialPage = CommonUtils.coerceIn(this.index - 1, 0, 1);
                        // The tab handler gets the same root, content views and page list that
                        // showPage receives below.
                        ActionHandler tabHandler = new ActionHandler(profileForm, root, contentViews, pages);
                        FrameLayout tabs = profileForm.getTheme().createSegmentedControl(
                                CollectionsKt.listOf(new String[]{
                                        (String) roomText.invoke(519),
                                        (String) roomText.invoke(520),
                                        (String) roomText.invoke(521)}),
                                initialPage, tabHandler);
                        TextView cancelBtn = profileForm.getTheme().createButton(
                                (String) roomText.invoke(64), false);
                        cancelBtn.setOnClickListener(new DismissClickListener(dialog, 4));
                        TextView saveBtn = profileForm.getTheme().createButton(
                                (String) roomText.invoke(75), true);
                        // The save listener receives the EditText map plus the switch and input
                        // lists, which stay aligned by platform.
                        saveBtn.setOnClickListener(new MultiActionClickListener(saveBtn, profileForm, values, socialSwitches, socialFields, dialog, 0));

                        root.addView(profileForm.getTheme().createHeader(
                                        (String) roomText.invoke(Integer.valueOf(366)),
                                        new DismissDialogTask(dialog, 3), null),
                                new LinearLayout.LayoutParams(-1, profileForm.getTheme().scaleDimension(112)));
                        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(-1, profileForm.getTheme().scaleDimension(84));
                        tabParams.setMargins(profileForm.getTheme().scaleDimension(18), profileForm.getTheme().scaleDimension(16),
                                profileForm.getTheme().scaleDimension(18), 0);
                        root.addView(tabs, tabParams);
                        // Zero height with weight 1 lets the content take all space left between
                        // the tabs and the button row.
                        root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1f));
                        root.addView(profileForm.getTheme().createSplitRow(cancelBtn, saveBtn), new LinearLayout.LayoutParams(-1, -2));
                        // Content is set before show, the window is styled after show, and the
                        // initial page is selected last, once the dialog and its views exist.
                        dialog.setContentView(root);
                        dialog.show();
                        profileForm.getTheme().styleDialogWindow(dialog);
                        SocialProfileForm.showPage(profileForm, root, contentViews, pages, initialPage);
                    }
                    // This step runs for both branches; only an error extracted from the result
                    // reaches the panel's showError.
                    Throwable error = ResultUnwrapper.exceptionOrNull(result);
                    if (error != null) {
                        panel.showError(error);
                    }
                    return;
            }
        } catch (Throwable thrown) {
            // The helper never returns normally; writing throw here just satisfies the compiler
            // for a method that must end in a throw.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable, checked or not, leaves unchanged
        // and undeclared.
        throw (T) thrown;
    }
}
