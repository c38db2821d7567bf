/*
 * Holds one dialog built by PollDialog: the dialog, its theme and helper, and the views and lists
 * that PollDialog fills in after construction.
 */
package unnamed;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public final class PollFormState {

    public final Dialog dialog;
    public final DialogTheme config;

    public final DialogHelper binding;

    /**
     * PollDialog puts the four form fields here and leaves it empty for another user's poll; that
     * difference is how it tells the two modes apart.
     */
    public List items;

    public List selected;

    public List pending;

    public List removed;

    public LinearLayout layout;

    public TextView titleView;

    /**
     * Stays null until assigned. The kind 237 handler throws if it is still null.
     */
    public TextView confirmButton;

    public SwitchView switchView;

    public PollFormState(Dialog dialog, DialogTheme context, DialogHelper helper) {
        this.dialog = dialog;
        this.config = context;
        this.binding = helper;
        List empty = Collections.EMPTY_LIST;
        // All four fields start as the same instance, so assign a new list rather than changing
        // this one in place.
        this.items = empty;
        this.selected = empty;
        this.pending = empty;
        this.removed = empty;
    }
}
