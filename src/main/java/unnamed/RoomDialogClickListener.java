/*
 * Serves two unrelated clicks, chosen by which constructor built the listener. In mode 0 it builds
 * a context menu of actions for one room member. It reads the member JSON, the room's
 * capabilities, the panel's flag string and the viewer's role, adds each allowed action to a
 * shared item list and label map, and shows the menu anchored at a view. In mode 1 it collects a
 * settings dialog's fields into a JSON request, shows a toast and submits the request on the
 * panel's executor along with a task that dismisses the dialog. The fields are typed Object or
 * View because each mode stores different kinds of values in them.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class RoomDialogClickListener implements View.OnClickListener {
    /**
     * 0 selects the member menu, and any other value selects the settings save. The two
     * constructors set only 0 or 1.
     */
    public final int mode;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final ValueRef roomInfo;
    public final View editText;
    public final View checkBox;
    public final Object checkBox1;
    public final Object checkBox2;
    public final IntRef themeSettings;
    public final RoomPanel panel;
    public final Object roles;
    public final Object dialog;

    /**
     * Mode 1 constructor. primary holds text fields saved as strings, secondary holds fields saved
     * as integers and tertiary holds fixed string values. roles is a list indexed by the theme
     * choice, and dialog is the window to dismiss once the request completes.
     */
    public RoomDialogClickListener(LinkedHashMap primary, LinkedHashMap secondary, LinkedHashMap tertiary, ValueRef roomInfo, EditText editText, CheckBox checkBox, CheckBox checkBox1, CheckBox checkBox2, IntRef themeSettings, RoomPanel panel, List roles, Dialog dialog) {
        this.mode = 1;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.roomInfo = roomInfo;
        this.editText = editText;
        this.checkBox = checkBox;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.themeSettings = themeSettings;
        this.panel = panel;
        this.roles = roles;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.mode) {
                case 0: {
                    // In this mode editText holds the menu anchor, checkBox a container, checkBox1
                    // a popup ref, checkBox2 a BooleanRef, dialog an int array and roles an
                    // IntRef. These are passed through to the menu actions.
                    JSONObject member = (JSONObject) this.primary;
                    FrameLayout layout = (FrameLayout) this.editText;
                    JSONObject existing = (JSONObject) this.secondary;
                    JSONObject roleFlags = (JSONObject) this.tertiary;
                    BooleanRef radioOption = (BooleanRef) this.checkBox2;
                    int[] indices = (int[]) this.dialog;
                    IntRef itemChoice = (IntRef) this.roles;
                    FrameLayout container = (FrameLayout) this.checkBox;
                    ValueRef popup = (ValueRef) this.checkBox1;
                    String username = member.optString("username");
                    username.getClass();
                    // A member whose trimmed username equals master in any letter case gets only a
                    // toast and no menu.
                    boolean isMaster = StringChecks.equalsIgnoreCaseNullable(StringChecks.trim(username).toString(), "master");
                    RoomPanel room = this.panel;
                    if (isMaster) {
                        RoomPanel.showToast(room, room.getTranslatedString(329));
                        return;
                    }
                    ValueRef roomInfo = this.roomInfo;
                    // A room with no capabilities object is treated as having none, so every
                    // optBoolean below returns false.
                    JSONObject capabilities = ((JSONObject) roomInfo.value).optJSONObject("capabilities");
                    if (capabilities == null) {
                        capabilities = new JSONObject();
                    }
                    String targetName = member.optString("username");
                    String targetId = member.optString("id");
                    String defaultRole = member.optString("role", "guest");
                    JSONObject permissions = member.optJSONObject("permissions");
                    JSONObject permissionSet = permissions == null ? new JSONObject() : permissions;
                    ArrayList menuItems = new ArrayList();
                    LinkedHashMap menuMap = new LinkedHashMap();
                    // A single counter starting at 1 is passed to every addItem call together with
                    // the list and the map, so items keep the order in which they are added.
                    IntRef choice = new IntRef();
                    choice.value = 1;
                    targetId.getClass();
                    // Private chat is offered only when the member has a non-blank id.
                    if (!StringChecks.isBlank(targetId)) {
                        RoomPanel.addItem(choice, menuItems, menuMap, "محادثة خاصة", new CommandAction(room, targetId, targetName, 1));
                    }
                    String role;
                    // The role comes from the existing record when it holds a non-blank role.
                    // Otherwise it is the member's own role, which defaults to guest.
                    if (existing != null) {
                        role = existing.optString("role");
                    } else {
                        role = null;
                    }
                    if (role == null) {
                        role = "";
                    }
                    if (StringChecks.isBlank(role)) {
                        role = defaultRole;
                    }
                    role.getClass();
                    int roleLevel = RoomPanel.parseRoleLevel(role);
                    String flags = room.flagsCache;
                    boolean restricted;
                    // At level 1 the flag is set when the panel's flags lack j. Otherwise the
                    // level checks below decide.
                    if (roleLevel == 1) {
                        restricted = !StringChecks.contains(flags, "j", false);
                    } else {
                        restricted = false;
                    }
                    if (!restricted) {
                        // The flag is set when the level is at most 2 and flags lack k, at most 3
                        // and flags lack l, or at most 5 and flags lack m. Example: level 3 with
                        // flags "km" skips the first test and passes the second because l is
                        // absent. Level 6 passes none, so the account items are never offered.
                        if (roleLevel <= 2 && !StringChecks.contains(flags, "k", false) || roleLevel <= 3 && !StringChecks.contains(flags, "l", false) || roleLevel <= 5 && !StringChecks.contains(flags, "m", false)) {
                            restricted = true;
                        } else {
                            restricted = false;
                        }
                    }
                    IntRef themeChoice = this.themeSettings;
                    // Delete and edit account items need an existing record, the canAccounts
                    // capability, the flag above and a viewer role level above 1.
                    if (existing != null && capabilities.optBoolean("canAccounts") && restricted && RoomPanel.parseRoleLevel(room.userRole) > 1) {
                        targetName.getClass();
                        if (!StringChecks.equalsIgnoreCaseNullable(StringChecks.trim(targetName).toString(), "master")) {
                            String label = room.localize("حذف الحساب", "Delete account", "Hesabı sil");
                            BooleanRef nextRadioOption;
                            int[] nextIndices;
                            IntRef nextItemChoice;
                            FrameLayout nextContainer;
                            ValueRef popup2;
                            DeferredTask deleteAction = new DeferredTask(room, targetName, nextRadioOption = radioOption, themeChoice, nextIndices = indices, nextItemChoice = itemChoice, nextContainer = container, roomInfo, popup2 = popup);
                            container = nextContainer;
                            itemChoice = nextItemChoice;
                            indices = nextIndices;
                            radioOption = nextRadioOption;
                            RoomPanel.addItem(choice, menuItems, menuMap, label, deleteAction);
                            RoomPanel.addItem(
                                    choice,
                                    menuItems,
                                    menuMap,
                                    room.localize("تعديل الحساب", "Edit account", "Hesabı düzenle"),
                                    new DeferredTask(room, roomInfo, existing, radioOption, themeChoice, indices, itemChoice, container, popup2)
                            );
                        }
                    }
                    if (!StringChecks.isBlank(targetId)) {
                        targetName.getClass();
                        if (!StringChecks.equalsIgnoreCaseNullable(StringChecks.trim(targetName).toString(), "master")) {
                            // Each row holds a role key, its menu label and whether roleFlags
                            // allows it. A missing key in roleFlags reads as false.
                            for (Triple row : (List<Triple>) CollectionsKt.listOf(new Triple[]{
                                    new Triple("member", "إعادة إلى عضو", roleFlags.optBoolean("member")),
                                    new Triple("admin", "ترقية إلى Admin", roleFlags.optBoolean("admin")),
                                    new Triple("superadmin", "ترقية إلى Super Admin", roleFlags.optBoolean("superadmin")),
                                    new Triple("master", "ترقية إلى Master", roleFlags.optBoolean("master"))
                            })) {
                                String roleKey = (String) row.first;
                                String roleLabel = (String) row.second;
                                // Skips roles that roleFlags disallows and the member's current
                                // role. The comparison uses the member's own role field, not the
                                // role from the existing record.
                                if (!((Boolean) row.third).booleanValue() || CommonUtils.areEqual(roleKey, defaultRole)) {
                                    continue;
                                }
                                // Promotion to master is offered only while the room config's
                                // allowAddMaster is true or absent.
                                if (!CommonUtils.areEqual(roleKey, "master") || room.config.optBoolean("allowAddMaster", true)) {
                                    String label;
                                    FrameLayout nextContainer;
                                    IntRef nextItemChoice;
                                    int[] nextIndices;
                                    IntRef nextThemeChoice;
                                    BooleanRef nextRadioOption;
                                    MemberCommandAction roleAction = new MemberCommandAction(
                                            room, targetId, label = targetName, roleKey, nextRadioOption = radioOption, nextThemeChoice = themeChoice, nextIndices = indices, nextItemChoice = itemChoice, nextContainer = container, roomInfo, popup);
                                    radioOption = nextRadioOption;
                                    themeChoice = nextThemeChoice;
                                    indices = nextIndices;
                                    itemChoice = nextItemChoice;
                                    container = nextContainer;
                                    RoomPanel.addItem(choice, menuItems, menuMap, roleLabel, roleAction);
                                    targetName = label;
                                }
                            }
                            // The final argument picks the variant: 0 here, and 1 for the
                            // device-ban item below.
                            if (capabilities.optBoolean("canKick")) {
                                ValueRef popup2;
                                ValueRef roomInfo2;
                                KickOrBanAction kickAction = new KickOrBanAction(
                                        room, targetId, targetName, radioOption, themeChoice, indices, itemChoice, container, roomInfo2 = roomInfo, popup2 = popup, 0);
                                popup = popup2;
                                roomInfo = roomInfo2;
                                RoomPanel.addItem(choice, menuItems, menuMap, "طرد من الغرفة", kickAction);
                            }
                            JSONObject permissionsView;
                            RoomPanel roomPanel;
                            if (capabilities.optBoolean("canMute")) {
                                // The label switches on the member's sendText permission, which
                                // counts as allowed when absent. The final argument 0 marks the
                                // text variant, and 1 on the voice item marks the voice variant.
                                String label = permissionSet.optBoolean("sendText", true) ? "كتم النص" : "إلغاء كتم النص";
                                FrameLayout nextContainer;
                                IntRef nextItemChoice;
                                int[] nextIndices;
                                IntRef nextThemeChoice;
                                BooleanRef nextRadioOption;
                                String nextName;
                                String nextId;
                                MemberCommandAction textMute = new MemberCommandAction(
                                        permissionsView = permissionSet, roomPanel = room, nextId = targetId, nextName = targetName, nextRadioOption = radioOption, nextThemeChoice = themeChoice, nextIndices = indices, nextItemChoice = itemChoice, nextContainer = container, roomInfo, popup, 0);
                                targetId = nextId;
                                targetName = nextName;
                                radioOption = nextRadioOption;
                                themeChoice = nextThemeChoice;
                                indices = nextIndices;
                                itemChoice = nextItemChoice;
                                container = nextContainer;
                                RoomPanel.addItem(choice, menuItems, menuMap, label, textMute);
                            } else {
                                // With no mute item, roomPanel and permissionsView still have to
                                // be assigned, because the voice branch reads them.
                                roomPanel = room;
                                permissionsView = permissionSet;
                            }
                            if (capabilities.optBoolean("canVoice")) {
                                String label = permissionsView.optBoolean("sendVoice", true) ? "كتم الصوت" : "إلغاء كتم الصوت";
                                FrameLayout nextContainer;
                                IntRef nextItemChoice;
                                int[] nextIndices;
                                IntRef nextThemeChoice;
                                BooleanRef nextRadioOption;
                                String nextName;
                                String nextId;
                                RoomPanel nextPanel;
                                MemberCommandAction voiceMute = new MemberCommandAction(
                                        permissionsView, nextPanel = roomPanel, nextId = targetId, nextName = targetName, nextRadioOption = radioOption, nextThemeChoice = themeChoice, nextIndices = indices, nextItemChoice = itemChoice, nextContainer = container, roomInfo, popup, 1);
                                room = nextPanel;
                                targetId = nextId;
                                targetName = nextName;
                                radioOption = nextRadioOption;
                                themeChoice = nextThemeChoice;
                                indices = nextIndices;
                                itemChoice = nextItemChoice;
                                container = nextContainer;
                                RoomPanel.addItem(choice, menuItems, menuMap, label, voiceMute);
                            } else {
                                room = roomPanel;
                            }
                            if (capabilities.optBoolean("canDeviceBan")) {
                                RoomPanel.addItem(
                                        choice,
                                        menuItems,
                                        menuMap,
                                        "حظر من الغرفة",
                                        new KickOrBanAction(room, targetId, targetName, radioOption, themeChoice, indices, itemChoice, container, roomInfo, popup, 1)
                                );
                            }
                        }
                    }
                    // The menu is shown even when only the private-chat item was added or no item
                    // at all.
                    room.showActionMenu(layout, menuItems, new EditTextMapper(menuMap, 2));
                    return;
                }
                default: {
                    LinkedHashMap primaryMap = (LinkedHashMap) this.primary;
                    LinkedHashMap secondaryMap = (LinkedHashMap) this.secondary;
                    LinkedHashMap tertiaryMap = (LinkedHashMap) this.tertiary;
                    EditText reasonField = (EditText) this.editText;
                    CompoundButton allowPhotosBox = (CheckBox) this.checkBox;
                    CompoundButton allowAddMasterBox = (CheckBox) this.checkBox1;
                    CompoundButton allowEditSettingsBox = (CheckBox) this.checkBox2;
                    List roleList = (List) this.roles;
                    Dialog dialogWindow = (Dialog) this.dialog;
                    JSONObject settings = new JSONObject();
                    // Text fields are trimmed and saved as strings under their map keys.
                    for (Map.Entry entry : (Set<Map.Entry>) primaryMap.entrySet()) {
                        settings.put((String) entry.getKey(), StringChecks.trim(((EditText) entry.getValue()).getText().toString()).toString());
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) secondaryMap.entrySet()) {
                        String key = (String) entry.getKey();
                        String value = StringChecks.trim(((EditText) entry.getValue()).getText().toString()).toString();
                        // Trimmed text is parsed as an integer, and an empty field saves 0.
                        // Example: " 25 " gives 25. Non-numeric text throws NumberFormatException,
                        // which the catch passes on unchanged.
                        settings.put(key, value.length() == 0 ? 0 : Integer.parseInt(value));
                    }
                    for (Map.Entry entry : (Set<Map.Entry>) tertiaryMap.entrySet()) {
                        settings.put((String) entry.getKey(), (String) entry.getValue());
                    }
                    ValueRef roomInfo = this.roomInfo;
                    // These fixed keys are put after the maps, so they overwrite any same-named
                    // key the maps supplied.
                    settings.put("roomLockMode", roomInfo.value);
                    settings.put("roomLockReason", reasonField.getText().toString());
                    // roomLocked is true only when the lock mode equals locked.
                    settings.put("roomLocked", CommonUtils.areEqual(roomInfo.value, "locked"));
                    settings.put("allowPhotos", allowPhotosBox.isChecked());
                    settings.put("allowAddMaster", allowAddMasterBox.isChecked());
                    settings.put("allowEditSettings", allowEditSettingsBox.isChecked());
                    IntRef themeChoice = this.themeSettings;
                    // One theme index sets both designTheme and mobileTheme and also picks the
                    // color from roleList. It must be a valid index into that list, or get throws
                    // IndexOutOfBoundsException before any request is sent.
                    settings.put("designTheme", themeChoice.value);
                    settings.put("mobileTheme", themeChoice.value);
                    JSONObject request = new JSONObject().put("color", roleList.get(themeChoice.value)).put("settings", settings);
                    request.getClass();
                    DismissDialogTask dismissTask = new DismissDialogTask(dialogWindow, 5);
                    RoomPanel room = this.panel;
                    // The toast is shown before the request is submitted. The request itself runs
                    // on the panel's executor, off the click, with the dismiss task handed to it.
                    String message = room.getTranslatedString(396);
                    Toast.makeText(room.context, message, 0).show();
                    room.executor.execute(new RequestTask(request, room, dismissTask, 15));
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Every failure here, including a checked JSONException from put, leaves onClick
            // unchanged rather than wrapped. Any failure before the final execute means no request
            // is submitted.
            throw rethrow(thrown);
        }
    }

    /**
     * Mode 0 constructor. primary is the member, secondary the member's existing account record
     * (which may be null), tertiary the map of allowed roles, and roomInfo a ref to the room JSON.
     */
    public RoomDialogClickListener(JSONObject primary, RoomPanel panel, FrameLayout editText, JSONObject secondary, JSONObject tertiary, ValueRef roomInfo, BooleanRef checkBox2, IntRef themeSettings, int[] dialog, IntRef roles, FrameLayout checkBox, ValueRef checkBox1) {
        this.mode = 0;
        this.primary = primary;
        this.panel = panel;
        this.editText = editText;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.roomInfo = roomInfo;
        this.checkBox2 = checkBox2;
        this.themeSettings = themeSettings;
        this.dialog = dialog;
        this.roles = roles;
        this.checkBox = checkBox;
        this.checkBox1 = checkBox1;
    }

    // Rethrows checked exceptions (e.g. from JSONObject.put) without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
