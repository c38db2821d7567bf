/*
 * Sends one moderation command for a room member when getValue is called, then refreshes the
 * panel's management pages. Types 0 and 1 read the current sendText or sendVoice flag from a JSON
 * member record and send the command that turns that flag off or on again. Any other type sends a
 * ready-made command string. In every case the command is wrapped in a ChatActionTask and queued
 * on the panel's executor. The reload helper then gets the same choice holders, tab array, frame
 * and popup holders that the caller passed in.
 */
package unnamed;

import android.widget.FrameLayout;

import org.json.JSONObject;

/**
 * Deferred room action. Type selects which chat command is sent. Payload is a JSONObject for types
 * 0 and 1 and a String command otherwise.
 */
public final class MemberCommandAction implements ValueSupplier {
    public final int type;

    public final Object payload;

    /**
     * Supplies the executor that runs the command task, and is passed to the reload helper.
     */
    public final RoomPanel panel;

    /**
     * Member id given to ChatActionTask; targetName travels with it.
     */
    public final String targetId;

    public final String targetName;

    /**
     * This field and the ones below are never read here; they are handed unchanged to
     * RoomPanel.reloadManagementPages.
     */
    public final BooleanRef reloadFlag;

    public final IntRef firstChoice;

    public final int[] tabState;

    public final IntRef secondChoice;

    public final FrameLayout contentFrame;

    public final ValueRef firstPopup;

    public final ValueRef secondPopup;

    /**
     * This constructor always yields type 2, so payload is a command string that is sent as-is.
     */
    public MemberCommandAction(RoomPanel roomPanel, String targetId, String targetName, String commandText, BooleanRef reloadFlag, IntRef itemChoice, int[] iArr, IntRef secondItemChoice, FrameLayout frameLayout, ValueRef popupHolder, ValueRef secondPopupHolder) {
        this.type = 2;
        this.panel = roomPanel;
        this.targetId = targetId;
        this.targetName = targetName;
        this.payload = commandText;
        this.reloadFlag = reloadFlag;
        this.firstChoice = itemChoice;
        this.tabState = iArr;
        this.secondChoice = secondItemChoice;
        this.contentFrame = frameLayout;
        this.firstPopup = popupHolder;
        this.secondPopup = secondPopupHolder;
    }

    @Override // unnamed.ValueSupplier
    public final Object getValue() {
        int i = this.type;
        // Always returned; the real work is the queued task and the reload.
        Unit unit = Unit.INSTANCE;
        Object obj = this.payload;
        RoomPanel roomPanel = this.panel;
        switch (i) {
            case 0:
                // A missing sendText flag counts as true, so the toggle then sends muteText.
                String textCommand = ((JSONObject) obj).optBoolean("sendText", true) ? "muteText" : "unmuteText";
                roomPanel.executor.execute(new ChatActionTask(roomPanel, this.targetId, textCommand, this.targetName, 4));
                // Queues the command first, then disables the buttons and reloads. Every type
                // keeps this order.
                RoomPanel.reloadManagementPages(this.firstChoice, roomPanel, this.reloadFlag, this.secondChoice, this.tabState, this.contentFrame, this.firstPopup, this.secondPopup);
                return unit;
            case 1:
                // Same toggle rule for voice: an absent sendVoice defaults to true and produces
                // muteVoice.
                String voiceCommand = ((JSONObject) obj).optBoolean("sendVoice", true) ? "muteVoice" : "unmuteVoice";
                roomPanel.executor.execute(new ChatActionTask(roomPanel, this.targetId, voiceCommand, this.targetName, 4));
                RoomPanel.reloadManagementPages(this.firstChoice, roomPanel, this.reloadFlag, this.secondChoice, this.tabState, this.contentFrame, this.firstPopup, this.secondPopup);
                return unit;
            default:
                // For an action built by the first constructor, this is the commandText given
                // there.
                String command = (String) obj;
                // Free-form commands use task code 3 instead of the 4 used by the mute toggles.
                roomPanel.executor.execute(new ChatActionTask(roomPanel, this.targetId, command, this.targetName, 3));
                RoomPanel.reloadManagementPages(this.firstChoice, roomPanel, this.reloadFlag, this.secondChoice, this.tabState, this.contentFrame, this.firstPopup, this.secondPopup);
                return unit;
        }
    }

    /**
     * The type comes from the caller. With this JSONObject payload it must be 0 or 1, because any
     * other value makes getValue cast the payload to String and throw ClassCastException.
     */
    public MemberCommandAction(JSONObject jSONObject, RoomPanel roomPanel, String targetId, String targetName, BooleanRef reloadFlag, IntRef itemChoice, int[] iArr, IntRef secondItemChoice, FrameLayout frameLayout, ValueRef popupHolder, ValueRef secondPopupHolder, int i) {
        this.type = i;
        this.payload = jSONObject;
        this.panel = roomPanel;
        this.targetId = targetId;
        this.targetName = targetName;
        this.reloadFlag = reloadFlag;
        this.firstChoice = itemChoice;
        this.tabState = iArr;
        this.secondChoice = secondItemChoice;
        this.contentFrame = frameLayout;
        this.firstPopup = popupHolder;
        this.secondPopup = secondPopupHolder;
    }
}
