/*
 * Task that reloads the room-management pages: getValue passes the eight captured values to
 * RoomPanel.reloadManagementPages and returns Unit. The mode is stored, but every constructor
 * branch stores the same fields and every getValue branch makes the same call, so no mode value
 * changes behaviour. The super call receives StreamUtils.class, a name and a JVM method signature
 * string listing the same eight parameter types.
 */
package unnamed;

import android.widget.FrameLayout;

public final class RoomManagementTask extends FunctionReferenceBase implements ValueSupplier {
    /**
     * Any int is accepted; 0, 1, 2, 3 and every other value take identical paths.
     */
    public final int mode;

    /**
     * Ref holders are kept by reference, so a value changed through the same holder elsewhere is
     * what the next reload passes on.
     */
    public final BooleanRef reloadFlag;

    public final IntRef firstChoice;

    /**
     * The array itself is stored, not a copy, so later writes to its elements reach the next
     * reload.
     */
    public final int[] tabState;

    public final IntRef secondChoice;

    /**
     * Frame passed to reloadManagementPages on every call; it is captured once and never replaced.
     */
    public final FrameLayout contentFrame;

    public final RoomPanel panel;

    public final ValueRef firstPopup;

    public final ValueRef secondPopup;

    /**
     * Takes mode last, after the eight shared values.
     */
    public RoomManagementTask(BooleanRef reloadFlag, IntRef firstChoice, int[] tabState, IntRef secondChoice, FrameLayout contentFrame, RoomPanel panel, ValueRef firstPopup, ValueRef secondPopup, int i) {
        super(0, StreamUtils.class, "reloadManagement", "showRoomManagementTabs$reloadManagement(Lkotlin/jvm/internal/Ref$BooleanRef;Lkotlin/jvm/internal/Ref$IntRef;[ILkotlin/jvm/internal/Ref$IntRef;Landroid/widget/FrameLayout;Lcom/tordatro/wero_new/WeroRoomPlatformView;Lkotlin/jvm/internal/Ref$ObjectRef;Lkotlin/jvm/internal/Ref$ObjectRef;)V", 0);
        this.mode = i;
        switch (i) {
            case 1:
                this.reloadFlag = reloadFlag;
                this.firstChoice = firstChoice;
                this.tabState = tabState;
                this.secondChoice = secondChoice;
                this.contentFrame = contentFrame;
                this.panel = panel;
                this.firstPopup = firstPopup;
                this.secondPopup = secondPopup;
                return;
            case 2:
                this.reloadFlag = reloadFlag;
                this.firstChoice = firstChoice;
                this.tabState = tabState;
                this.secondChoice = secondChoice;
                this.contentFrame = contentFrame;
                this.panel = panel;
                this.firstPopup = firstPopup;
                this.secondPopup = secondPopup;
                return;
            case 3:
                this.reloadFlag = reloadFlag;
                this.firstChoice = firstChoice;
                this.tabState = tabState;
                this.secondChoice = secondChoice;
                this.contentFrame = contentFrame;
                this.panel = panel;
                this.firstPopup = firstPopup;
                this.secondPopup = secondPopup;
                return;
            default:
                this.reloadFlag = reloadFlag;
                this.firstChoice = firstChoice;
                this.tabState = tabState;
                this.secondChoice = secondChoice;
                this.contentFrame = contentFrame;
                this.panel = panel;
                this.firstPopup = firstPopup;
                this.secondPopup = secondPopup;
                return;
        }
    }

    @Override // unnamed.ValueSupplier
    public final Object getValue() {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // Argument order differs from the field order: firstChoice and panel come before
                // reloadFlag; keep it in step with reloadManagementPages if either changes.
                RoomPanel.reloadManagementPages(this.firstChoice, this.panel, this.reloadFlag, this.secondChoice, this.tabState, this.contentFrame, this.firstPopup, this.secondPopup);
                // Unit is returned only after the reload finishes; any exception from it
                // propagates to the caller of getValue.
                return unit;
            case 1:
                RoomPanel.reloadManagementPages(this.firstChoice, this.panel, this.reloadFlag, this.secondChoice, this.tabState, this.contentFrame, this.firstPopup, this.secondPopup);
                return unit;
            case 2:
                RoomPanel.reloadManagementPages(this.firstChoice, this.panel, this.reloadFlag, this.secondChoice, this.tabState, this.contentFrame, this.firstPopup, this.secondPopup);
                return unit;
            default:
                RoomPanel.reloadManagementPages(this.firstChoice, this.panel, this.reloadFlag, this.secondChoice, this.tabState, this.contentFrame, this.firstPopup, this.secondPopup);
                return unit;
        }
    }
}
