/*
 * Click listener that runs a NoArgCallback read from a shared ValueRef at click time, so the
 * callback may be stored after the listener is attached.
 */
package unnamed;

import android.view.View;

public final class ClickToggleListener implements View.OnClickListener {
    public final int kind;
    public final ValueRef ref;

    public ClickToggleListener(ValueRef ref, int kind) {
        this.kind = kind;
        this.ref = ref;
    }

    @Override
    public final void onClick(View view) {
        ValueRef objectRef = this.ref;
        int i = this.kind;
        switch (i) {
            case 0:
                // Kind 0 treats the callback as optional: a null value makes the click do nothing.
                NoArgCallback callback = (NoArgCallback) objectRef.value;
                if (callback != null) {
                    callback.invoke();
                }
                break;
            default:
                Object openThemePicker = objectRef.value;
                // Other kinds require the value: a null openThemePicker is passed to
                // throwUninitialized by name, and the throw null after it ends the branch either
                // way.
                if (openThemePicker == null) {
                    CommonUtils.throwUninitialized("openThemePicker");
                    throw null;
                }
                ((NoArgCallback) openThemePicker).invoke();
                break;
        }
    }
}
