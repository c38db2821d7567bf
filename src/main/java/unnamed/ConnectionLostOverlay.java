/*
 * Builds a dimmed layer once, in the constructor: a centered column holding a message and a
 * button. show attaches the layer to the parent RoomLayout on demand, and detach removes it. The
 * texts are pulled from their suppliers on every show, so calling show again picks up changed
 * values. The button's listener is a SwitchClickListener holding this object, and handleClick runs
 * the onButton supplier.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The full-size "connection lost" overlay over the room: a message and one button. */
public final class ConnectionLostOverlay {
    public final RoomLayout parent;
    public final ValueSupplier message;
    public final ValueSupplier buttonText;
    public final ValueSupplier onButton;
    public final ConnectionLostOverlay controller = this;
    public final FrameLayout overlay;
    public final TextView messageView;
    public final Button button;

    public ConnectionLostOverlay(Context context, RoomLayout parent, ValueSupplier message, ValueSupplier buttonText, ValueSupplier onButton) {
        this.parent = parent;
        this.message = message;
        this.buttonText = buttonText;
        this.onButton = onButton;
        this.overlay = new FrameLayout(context);
        // Semi-transparent black in ARGB, so the room stays faintly visible underneath.
        this.overlay.setBackgroundColor(0xCC000000);
        // Swallows touches so the room under the overlay cannot be used.
        this.overlay.setClickable(true);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        this.messageView = new TextView(context);
        this.messageView.setTextColor(0xFFFFFFFF);
        this.messageView.setGravity(Gravity.CENTER);
        this.button = new Button(context);
        this.button.setOnClickListener(new SwitchClickListener(1, this));
        column.addView(this.messageView);
        column.addView(this.button);
        // -2 is WRAP_CONTENT, so the column keeps its natural size and is centered in the overlay.
        this.overlay.addView(column, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
    }

    public final void show() {
        this.messageView.setText((String) this.message.getValue());
        this.button.setText((String) this.buttonText.getValue());
        // The parent check keeps repeated show calls from adding the same view twice, which
        // addView would reject with an exception.
        if (this.overlay.getParent() == null) {
            // -1 is MATCH_PARENT in both directions, so the overlay covers the whole room.
            this.parent.addView(this.overlay, new FrameLayout.LayoutParams(-1, -1));
        }
        // Keeps the overlay above any sibling views added after it.
        this.overlay.bringToFront();
    }

    public final void detach() {
        // Does nothing when the overlay is not attached, so detach may be called more than once.
        if (this.overlay.getParent() != null) {
            this.parent.removeView(this.overlay);
        }
    }

    public final void handleClick() {
        this.onButton.getValue();
    }
}
