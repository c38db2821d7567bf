/*
 * Handles clicks on camera controls and picks an action by the fixed index it was built with.
 * Indexes 0 and 4 open the controller's option picker with localized choices and pass the pick to
 * an ActionCallback, in modes 3 and 1. Indexes 1 and 2 both close the camera view, and 3 starts
 * the camera. Any other index sends a switchCamera request with an empty payload through the
 * signaling channel.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class CameraControlClickListener
        implements View.OnClickListener {
    public final int index;
    public final CameraOverlayController owner;

    public CameraControlClickListener(CameraOverlayController controller, int position) {
        index = position;
        owner = controller;
    }

    @Override
    public final void onClick(View view) {
        int mode = index;
        CameraOverlayController controller = owner;
        if (mode == 0) {
            RoomActionCallback callback = controller.optionPicker;
            List<ValuePair> options = CollectionsKt.listOf(
                new ValuePair(0, controller.localizer.invoke(415)),
                new ValuePair(1, controller.localizer.invoke(controller.scale == 1 ? 416 : 417))
            );
            callback.show(view, options, new ActionCallback(controller, 3));
        } else if (mode == 1) {
            controller.closeCameraView();
        } else if (mode == 2) {
            controller.closeCameraView();
        } else if (mode == 3) {
            controller.startCamera();
        } else if (mode == 4) {
            RoomActionCallback callback = controller.optionPicker;
            IntRange range = new IntRange(0, 4, 1);
            // Capacity comes from the size of the five-value range.
            List<ValuePair> options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range));
            Iterator iterator = range.iterator();
            // one option per value 0..4, labelled with text ids 400..404
            while (true) {
                IntProgressionIterator steps = (IntProgressionIterator) iterator;
                // The iterator's hasNextValue flag is checked before each nextInt, so the loop
                // ends after value 4.
                if (!steps.hasNextValue) {
                    break;
                }
                int val = steps.nextInt();
                options.add(new ValuePair(val, controller.localizer.invoke(val + 400)));
            }
            callback.show(view, options, new ActionCallback(controller, 1));
        } else {
            RoomActionCallback callback = controller.signaling;
            ValueMapper action = new ValueMapper(3);
            callback.send("switchCamera", Collections.EMPTY_MAP, action);
        }
    }
}
