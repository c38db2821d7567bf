/*
 * Immutable snapshot of six flags for the bottom input bar: whether send, smile and mic are
 * allowed, whether the microphone is queued or active, and whether the emoji picker is open.
 * Equality and hashing cover all six flags, so two snapshots built from the same flags compare
 * equal and hash alike.
 */
package unnamed;

public final class BottomButtonState
{
    public final boolean sendAllowed;
    public final boolean smileAllowed;
    public final boolean micAllowed;
    public final boolean microphoneQueued;
    public final boolean microphoneActive;
    public final boolean emojiPickerOpen;
    
    public BottomButtonState(final boolean sendAllowed, final boolean smileAllowed, final boolean micAllowed, final boolean microphoneQueued, final boolean microphoneActive, final boolean emojiPickerOpen) {
        this.sendAllowed = sendAllowed;
        this.smileAllowed = smileAllowed;
        this.micAllowed = micAllowed;
        this.microphoneQueued = microphoneQueued;
        this.microphoneActive = microphoneActive;
        this.emojiPickerOpen = emojiPickerOpen;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // The same reference short-circuits to true; otherwise the argument must be a
        // BottomButtonState with every flag matching.
        if (this != o) {
            if (!(o instanceof BottomButtonState)) {
                return false;
            }
            final BottomButtonState bottomButtonState = (BottomButtonState)o;
            if (this.sendAllowed != bottomButtonState.sendAllowed || this.smileAllowed != bottomButtonState.smileAllowed || this.micAllowed != bottomButtonState.micAllowed || this.microphoneQueued != bottomButtonState.microphoneQueued || this.microphoneActive != bottomButtonState.microphoneActive || this.emojiPickerOpen != bottomButtonState.emojiPickerOpen) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier fold over the flags in declaration order. Boolean.hashCode
        // gives 1231 for true and 1237 for false, so swapping two differing flags changes the
        // hash.
        return ((((Boolean.hashCode(this.sendAllowed) * 31 + Boolean.hashCode(this.smileAllowed)) * 31 + Boolean.hashCode(this.micAllowed)) * 31 + Boolean.hashCode(this.microphoneQueued)) * 31 + Boolean.hashCode(this.microphoneActive)) * 31 + Boolean.hashCode(this.emojiPickerOpen);
    }
    
    @Override
    public final String toString() {
        // The printed label is BottomButtonVisualState, not the class name, so log searches should
        // look for that label.
        return "BottomButtonVisualState(sendAllowed=" + this.sendAllowed + ", smileAllowed=" + this.smileAllowed + ", micAllowed=" + this.micAllowed + ", microphoneQueued=" + this.microphoneQueued + ", microphoneActive=" + this.microphoneActive + ", emojiPickerOpen=" + this.emojiPickerOpen + ")";
    }
}
