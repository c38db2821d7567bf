/*
 * An EditText whose delete handling treats an emoji code before the cursor as one character.
 * handleBackspace does the check and the removal, and both keyboard paths call into it.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The room's chat input. Emoji are typed as codes like "[e12]"; one backspace right after a code
 * removes the whole code, from the soft keyboard (through DeleteGuardInputConnection) and from a
 * hardware key alike.
 */
public final class ComposerField extends EditText {
    /**
     * Anchored at the end, so only a code that ends exactly at the cursor matches.
     */
    public static final Pattern TRAILING_EMOJI = Pattern.compile("\\[e\\d+\\]$");

    public ComposerField(Context context) {
        super(context);
    }

    /** Removes the emoji code that ends at the cursor and returns true, or returns false when there is none. */
    public final boolean handleBackspace() {
        Editable text = getText();
        int start = getSelectionStart();
        // With a selection, or with the cursor at the start, normal deletion applies.
        if (text == null || start <= 0 || start != getSelectionEnd()) {
            return false;
        }
        Matcher matcher = TRAILING_EMOJI.matcher(text.subSequence(0, start));
        if (!matcher.find()) {
            return false;
        }
        // For "hi[e12]" with the cursor at 7, the match starts at 2 and the text becomes "hi".
        text.delete(matcher.start(), start);
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // Wraps the keyboard connection so soft-keyboard deletes reach handleBackspace too; a null
        // connection stays null.
        return connection == null ? null : new DeleteGuardInputConnection(connection, this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && handleBackspace()) {
            return true;
        }
        // Other keys, and a backspace with no code before the cursor, keep the default behaviour.
        return super.onKeyDown(keyCode, event);
    }
}
