/*
 * Wraps an input connection so that backspace-style deletions, which remove text only before the
 * cursor, are first offered to a ComposerField that can consume them. Other deletions, and
 * backspaces the field declines, pass through to the wrapped connection unchanged.
 */
package unnamed;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public final class DeleteGuardInputConnection extends InputConnectionWrapper {
    public final ComposerField guard;

    public DeleteGuardInputConnection(InputConnection inputConnection, ComposerField composerField) {
        super(inputConnection, false);
        this.guard = composerField;
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // Returning true without calling super means the wrapped connection never sees the
        // deletion; handleBackspace runs only when both length checks pass.
        if (beforeLength > 0 && afterLength == 0 && this.guard.handleBackspace()) {
            return true;
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        if (beforeLength > 0 && afterLength == 0 && this.guard.handleBackspace()) {
            return true;
        }
        return super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
