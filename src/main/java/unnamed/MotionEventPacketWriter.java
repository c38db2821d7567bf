/*
 * Converts an Android MotionEvent into a packed pointer-data buffer and passes it to the Flutter
 * renderer's JNI for dispatch. sendMotionEvent maps the action, sizes a direct little-endian
 * buffer at 288 bytes per record, and calls writePointerData for each pointer it reports. Each
 * call appends one fixed record of 36 eight-byte fields, or nothing when the action cannot be
 * reported. Mouse pointers that go down with no button pressed are tracked in
 * pointerStartPositions, so their later records carry a start position and an offset from it. When
 * tracking is on, each written event gets an id, and a copy is kept in the shared DialogHelper
 * instance.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.os.Build;
import android.util.LongSparseArray;
import android.util.TypedValue;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.PriorityQueue;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public final class MotionEventPacketWriter {

    public static final Matrix identityMatrix = new Matrix();

    public final FlutterRenderer renderer;
    /**
     * The process-wide DialogHelper.instance, created with argument 12 by whichever writer is
     * constructed first and shared by all writers after that.
     */
    public final DialogHelper pendingEvents;
    public final boolean isTrackingEvents;

    // Start positions of mouse pointers, keyed by pointer id and tool type
    public final HashMap pointerStartPositions = new HashMap();
    /**
     * Zero means not resolved yet; getPreferredItemHeight fills it.
     */
    public int cachedItemHeight = 0;

    public MotionEventPacketWriter(FlutterRenderer flutterRenderer, boolean trackEvents) {
        this.renderer = flutterRenderer;
        if (DialogHelper.instance == null) {
            DialogHelper.instance = new DialogHelper(12);
        }
        pendingEvents = DialogHelper.instance;
        this.isTrackingEvents = trackEvents;
    }

    /**
     * Translates a masked Android action into the packet's action code. DOWN and POINTER_DOWN give
     * 4, UP and POINTER_UP give 6, MOVE gives 5, HOVER_MOVE and SCROLL give 3, and CANCEL gives 0.
     * Everything else gives -1, which writePointerData drops without writing.
     */
    public static int mapAction(int actionMasked) {
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked == 5) {
                    return 4;
                }
                if (actionMasked != 6) {
                    if (actionMasked == 2) {
                        return 5;
                    }
                    if (actionMasked != 7) {
                        if (actionMasked == 3) {
                            return 0;
                        }
                        if (actionMasked != 8) {
                            return -1;
                        }
                    }
                    return 3;
                }
            }
            return 6;
        }
        return 4;
    }

    /**
     * Resolves the theme's listPreferredItemHeight once, in pixels, and caches it. If the
     * attribute cannot be resolved, it returns 48 without caching, so later calls try again.
     */
    public final int getPreferredItemHeight(Context context) {
        if (this.cachedItemHeight == 0) {
            TypedValue typedValue = new TypedValue();
            if (!context.getTheme().resolveAttribute(android.R.attr.listPreferredItemHeight, typedValue, true)) {
                return 48;
            }
            this.cachedItemHeight = (int) typedValue.getDimension(context.getResources().getDisplayMetrics());
        }
        return this.cachedItemHeight;
    }

    public final void writePointerData(MotionEvent motionEvent, int index, int action, int flags, Matrix matrix, ByteBuffer byteBuffer, Context context){
        if (action == -1) {
            return;
        }
        // Packs the pointer id above the low three bits of the tool type. Example: id 2 with a
        // finger (tool type 1) gives 2<<3 | 1 = 17.
        int pointer = motionEvent.getPointerId(index) << 3 | motionEvent.getToolType(index) & 7;
        // Kind codes: finger 0, mouse 1, stylus 2, eraser keeps the initial 3, and anything else
        // 5.
        int pointerKind = 3;
        switch (motionEvent.getToolType(index)) {
            case MotionEvent.TOOL_TYPE_FINGER:
                pointerKind = 0;
                break;
            case MotionEvent.TOOL_TYPE_STYLUS:
                pointerKind = 2;
                break;
            case MotionEvent.TOOL_TYPE_ERASER:
                break;
            case MotionEvent.TOOL_TYPE_MOUSE:
                pointerKind = 1;
                break;
            default:
                pointerKind = 5;
        }
        float[] point = {motionEvent.getX(index), motionEvent.getY(index)};
        // The caller's matrix transforms the raw coordinates before they are written or stored.
        matrix.mapPoints(point);
        HashMap hashMap = this.pointerStartPositions;
        long buttons = 0;
        if (pointerKind == 1) {
            // Mouse buttons keep the low five bits of the button state.
            buttons = (long) (motionEvent.getButtonState() & 31);
            // A buttonless down from a mouse stores a start position. That turns this event
            // and the later ones for the same pointer into the 7/8/9 records below.
            if (buttons == 0 && motionEvent.getSource() == InputDevice.SOURCE_MOUSE) {
                switch (action) {
                    case 4:
                        hashMap.put(pointer, point);
                        break;
                }
            }
        } else if (pointerKind == 2) {
            // Stylus buttons take bits 4 to 7 of the button state, shifted down to the low bits.
            buttons = (long) ((motionEvent.getButtonState() >> 4) & 15);
        }

        // put, containsKey and remove all box the int key to Integer, so lookups match stored
        // entries.
        boolean contains = hashMap.containsKey(pointer);

        // For a tracked mouse pointer, down becomes 7, move becomes 8, and up or cancel becomes 9;
        // any other action drops the record.
        if (contains) {
            switch (action) {
                case 4:
                    action = 7;
                    break;
                case 5:
                    action = 8;
                    break;
                case 0:
                    action = 9;
                    break;
                case 6:
                    action = 9;
                    break;
                default:
                    action = -1;
                    break;
            }
            if (action == -1) {
                return;
            }
        }
        long eventId = 0;

        // The id comes from a global counter, and a copy of the event from MotionEvent.obtain is
        // stored under it and queued. Without tracking, the id stays 0.
        if (isTrackingEvents) {
            DialogHelper pendingEvents = this.pendingEvents;
            pendingEvents.getClass();
            eventId = LongIdentifier.counter.incrementAndGet();
            MotionEvent eventCopy = MotionEvent.obtain(motionEvent);
            ((LongSparseArray)pendingEvents.eventsById).put(eventId, eventCopy);
            ((PriorityQueue)pendingEvents.pendingIds).add(eventId);
        }

        int signalKind = motionEvent.getActionMasked() == MotionEvent.ACTION_SCROLL ? 1 : 0;
        // The event time is in milliseconds; multiplying by 1000 gives microseconds.
        long timeStamp = motionEvent.getEventTime() * 1000;

        byteBuffer.putLong(eventId);
        byteBuffer.putLong(timeStamp);

        if (contains) {
            byteBuffer.putLong(action);
            // A tracked pointer reports kind 4 instead of its tool's kind.
            byteBuffer.putLong(4L);
        } else {
            byteBuffer.putLong(action);
            byteBuffer.putLong(pointerKind);
        }
        byteBuffer.putLong(signalKind);
        byteBuffer.putLong(pointer);
        byteBuffer.putLong(0L);

        if (contains) {
            float[] start = (float[]) hashMap.get(pointer);
            // A tracked pointer reports its stored start position here, and the offset from it
            // goes further down.
            byteBuffer.putDouble(start[0]);
            byteBuffer.putDouble(start[1]);
        } else {
            byteBuffer.putDouble(point[0]);
            byteBuffer.putDouble(point[1]);
        }

        byteBuffer.putDouble(0.0);
        byteBuffer.putDouble(0.0);
        byteBuffer.putLong(buttons); // buttons

        byteBuffer.putLong(0L);
        byteBuffer.putLong(0L);

        byteBuffer.putDouble(motionEvent.getPressure(index));
        double pressureMin = 0.0;
        double pressureMax = 1.0;
        // The pressure range falls back to 0..1 when the event has no device, or the device
        // reports no pressure axis.
        if(motionEvent.getDevice() != null){
            InputDevice.MotionRange pressureRange = motionEvent.getDevice().getMotionRange(MotionEvent.AXIS_PRESSURE);
            if(pressureRange != null){
                pressureMin = pressureRange.getMin();
                pressureMax = pressureRange.getMax();
            }
        }

        byteBuffer.putDouble(pressureMin);
        byteBuffer.putDouble(pressureMax);

        // Only a stylus reports a distance value; other kinds write zeros.
        if (pointerKind == 2) {
            byteBuffer.putDouble(motionEvent.getAxisValue(MotionEvent.AXIS_DISTANCE, index));
            byteBuffer.putDouble(0.0);
        } else {
            byteBuffer.putDouble(0.0);
            byteBuffer.putDouble(0.0);
        }

        byteBuffer.putDouble((double) motionEvent.getSize(index)); // size

        byteBuffer.putDouble((double) motionEvent.getToolMajor(index));
        byteBuffer.putDouble((double) motionEvent.getToolMinor(index));
        byteBuffer.putDouble(0.0);
        byteBuffer.putDouble(0.0);
        byteBuffer.putDouble((double) motionEvent.getAxisValue(MotionEvent.AXIS_ORIENTATION, index)); // orientation

        if (pointerKind == 2) {
            byteBuffer.putDouble(motionEvent.getAxisValue(MotionEvent.AXIS_TILT, index)); // tilt
        } else {
            byteBuffer.putDouble(0.0); // tilt
        }

        byteBuffer.putLong(flags);
        // The scroll axes are negated and scaled by the platform scroll factors on API 26 and
        // above, or by the list item height below that. sendMotionEvent always passes a null
        // context, so its records use 48 for both factors.
        if (signalKind == 1) {
            double scaleX;
            double scaleY;
            if (context != null) {
                scaleX = (double) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                        ViewConfiguration.get(context).getScaledHorizontalScrollFactor()
                        : getPreferredItemHeight(context));
                scaleY = (double) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                        ViewConfiguration.get(context).getScaledVerticalScrollFactor()
                        : getPreferredItemHeight(context));
            } else {
                scaleX = 48.0;
                scaleY = 48.0;
            }
            double dx = -motionEvent.getAxisValue(MotionEvent.AXIS_HSCROLL, index) * scaleX;
            double dy = -motionEvent.getAxisValue(MotionEvent.AXIS_VSCROLL, index) * scaleY;
            byteBuffer.putDouble(dx); // dx
            byteBuffer.putDouble(dy); // dy
        } else {
            byteBuffer.putDouble(0.0); // dx
            byteBuffer.putDouble(0.0); // dy
        }
        // The offset is the current transformed point minus the stored start. Example: start (100,
        // 50) and now (130, 40) gives (30, -10).
        if (contains) {
            float[] start = (float[]) hashMap.get(pointer);
            byteBuffer.putDouble(point[0] - start[0]);
            byteBuffer.putDouble(point[1] - start[1]);
        } else {
            byteBuffer.putDouble(0.0);
            byteBuffer.putDouble(0.0);
        }
        byteBuffer.putDouble(0.0);
        byteBuffer.putDouble(0.0);
        byteBuffer.putDouble(1.0);
        byteBuffer.putDouble(0.0);
        byteBuffer.putLong(0L);

        // The release record removes the pointer's start position, so its next buttonless press
        // starts fresh tracking.
        if (contains && action == 9) {
            hashMap.remove(Integer.valueOf(pointer));
        }
    }

    /**
     * Chooses which pointers get records. A down writes only the pointer that changed. An up
     * writes a move record flagged 1 for every other finger, then the lifted pointer, then an
     * extra record with action 2 if the lifted pointer is a finger. Any other action writes every
     * pointer with flags (pointerCount<<8) | 2.
     */
    public final void sendMotionEvent(MotionEvent motionEvent, Matrix matrix) {
        int action = mapAction(motionEvent.getActionMasked());
        boolean isActionDown = motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN || motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN;
        boolean isActionUpOrCancel = !isActionDown && (motionEvent.getActionMasked() == MotionEvent.ACTION_UP || motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP);

        int toolType;

        switch (motionEvent.getToolType(motionEvent.getActionIndex())) {
            case MotionEvent.TOOL_TYPE_FINGER:
                toolType = 0;
                break;
            case MotionEvent.TOOL_TYPE_STYLUS:
                toolType = 2;
                break;
            case MotionEvent.TOOL_TYPE_ERASER:
                toolType = 3;
                break;
            case MotionEvent.TOOL_TYPE_MOUSE:
                toolType = 1;
                break;
            default:
                toolType = 5;
        }

        boolean sendExtraHover = isActionUpOrCancel && toolType == 0;

        // Capacity allows one record per pointer, plus one for the extra finger record. Example:
        // two pointers on a finger up give 3 * 288 = 864 bytes.
        int totalPacketLen = (motionEvent.getPointerCount() + (sendExtraHover ? 1 : 0)) * 288;
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(totalPacketLen);
        // Every record field is written little-endian.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        if (isActionDown) {
            writePointerData(motionEvent, motionEvent.getActionIndex(), action, 0, matrix, byteBuffer, null);
        } else if (isActionUpOrCancel) {
            for (int p = 0; p < motionEvent.getPointerCount(); p++) {
                if (p != motionEvent.getActionIndex() && motionEvent.getToolType(p) == MotionEvent.TOOL_TYPE_FINGER) {
                    writePointerData(motionEvent, p, 5, 1, matrix, byteBuffer, null);
                }
            }
            writePointerData(motionEvent, motionEvent.getActionIndex(), action, 0, matrix, byteBuffer, null);
            if (sendExtraHover) {
                writePointerData(motionEvent, motionEvent.getActionIndex(), 2, 0, matrix, byteBuffer, null);
            }
        } else {
            for (int p = 0; p < motionEvent.getPointerCount(); p++) {
                writePointerData(motionEvent, p, action, ((motionEvent.getPointerCount() << 8) | 2),
                        matrix, byteBuffer, null);
            }
        }

        // Every writePointerData call adds either 288 bytes or none, so any other position means a
        // record was only partly written.
        if (byteBuffer.position() % 288 != 0) {
            throw new AssertionError("Packet position is not on field boundary");
        }
        // Only the filled part up to position is dispatched, since dropped records leave the end
        // of the buffer unused.
        this.renderer.flutterJNI.dispatchPointerDataPacket(byteBuffer, byteBuffer.position());
    }
}
