/*
 * Bundles the arguments for a room action and starts it when getValue is called. Kind 0, set by
 * the String-payload constructor, hands a RoomAccountTask to the room's executor. Kind 1, set by
 * the JSONObject-payload constructor, shows the member dialog with a RoomManagementTask. Because
 * the constructor fixes the kind, the payload cast in getValue always matches the stored type. The
 * same ref objects are passed on to the new task, so it shares them with whoever created this one.
 */
package unnamed;

import android.widget.FrameLayout;

import org.json.JSONObject;

public final class DeferredTask implements ValueSupplier {
    public final int kind;
    public final RoomPanel room;
    public final BooleanRef options;
    public final IntRef firstChoice;
    public final int[] offsets;
    public final IntRef secondChoice;
    public final FrameLayout container;
    public final ValueRef holder;
    public final ValueRef secondHolder;
    public final Object payload;

    /**
     * Kind 1: holder.value must hold a JSONObject by the time getValue runs, because it is cast
     * for the member dialog.
     */
    public DeferredTask(RoomPanel room, ValueRef holder, JSONObject payload, BooleanRef options, IntRef firstChoice, int[] offsets, IntRef secondChoice, FrameLayout container, ValueRef secondHolder) {
        this.kind = 1;
        this.room = room;
        this.holder = holder;
        this.payload = payload;
        this.options = options;
        this.firstChoice = firstChoice;
        this.offsets = offsets;
        this.secondChoice = secondChoice;
        this.container = container;
        this.secondHolder = secondHolder;
    }

    /**
     * Kind 0: the string payload goes straight to RoomAccountTask.
     */
    public DeferredTask(RoomPanel room, String payload, BooleanRef options, IntRef firstChoice, int[] offsets, IntRef secondChoice, FrameLayout container, ValueRef holder, ValueRef secondHolder) {
        this.kind = 0;
        this.room = room;
        this.payload = payload;
        this.options = options;
        this.firstChoice = firstChoice;
        this.offsets = offsets;
        this.secondChoice = secondChoice;
        this.container = container;
        this.holder = holder;
        this.secondHolder = secondHolder;
    }

    @Override
    public final Object getValue() {
        switch (this.kind){
            case 0:
                // Handed to the room's executor; getValue does not wait for its result.
                this.room.executor.execute(new RoomAccountTask(room, (String)payload, options, firstChoice, offsets, secondChoice, container, holder, secondHolder, 0));
                break;
            default:
                room.showMemberDialog((JSONObject) holder.value,(JSONObject) payload,new RoomManagementTask(options, firstChoice, offsets, secondChoice, container, room, holder, secondHolder, 3));
                break;
        }
        // Both kinds return Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
