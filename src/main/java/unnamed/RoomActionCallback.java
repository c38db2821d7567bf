/*
 * Routes the camera overlay's requests to the room panel. send uses MainActivity's room channel
 * when the panel's activity is one. show turns id and label pairs into quick actions and hands
 * them to the panel's action menu.
 */
package unnamed;

import android.view.View;

import com.tordatro.wero_new.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The camera overlay's ways out of the room panel. Kind 1 sends a call to Dart on the room
 * channel; kind 0 shows an option picker on the room.
 */
public final class RoomActionCallback {
    public final RoomPanel panel;
    public final int kind;

    public RoomActionCallback(RoomPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    /** Outside MainActivity there is no room channel, so the answer is the unavailable one. */
    public final void send(String method, Map args, Function1 callback) {
        // When the activity is not MainActivity and callback is null, the call is dropped with no
        // answer.
        if (panel.activity instanceof MainActivity) {
            ((MainActivity) panel.activity).callRoomChannel(method, args, callback);
        } else if (callback != null) {
            // The fallback map has ok set to false and error set to room-channel-unavailable, and
            // it is delivered synchronously on the caller's thread.
            callback.invoke(MapUtils.mapOf(new ValuePair("ok", Boolean.FALSE), new ValuePair("error", "room-channel-unavailable")));
        }
    }

    /** The picked option's id reaches onPick. */
    public final void show(View anchor, List<ValuePair> options, Function1 onPick) {
        List<RoomQuickAction> items = new ArrayList<>(options.size());
        for (ValuePair option : options) {
            // Each option's first must be an Integer id, or ClassCastException is thrown. second
            // becomes the label through String.valueOf, so a null label shows as "null"; the third
            // argument is null.
            items.add(new RoomQuickAction((Integer) option.first, String.valueOf(option.second), null));
        }
        panel.showActionMenu(anchor, items, onPick);
    }
}
