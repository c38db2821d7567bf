/*
 * Serves as one TextWatcher with three modes chosen by mode. Mode 0 shows a character count out of
 * 300 in a TextView, and mode 1 refreshes a SearchView's buttons as its query changes. Any other
 * mode drives a RoomPanel: it hides the attach panel on each change, then resizes the input and
 * sends the typing state once the change is applied. beforeTextChanged does nothing in any mode.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

public final class MultiTextWatcher implements TextWatcher {
    public final int mode;
    public final Object target;

    public MultiTextWatcher(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Modes 0 and 1 react only in onTextChanged.
        switch (this.mode) {
            case 0:
            case 1:
                return;
            default:
                RoomPanel panel = (RoomPanel) this.target;
                panel.updateInputHeight();
                panel.sendTypingState();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int visibility;
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
                TextView charCount = (TextView) obj;
                // A null sequence counts as zero. Forty-two characters show as "42/300".
                charCount.setText((charSequence != null ? charSequence.length() : 0) + "/300");
                return;
            case 1:
                SearchView sv = (SearchView) obj;
                Editable text = sv.mSearchSrcTextView.getText();
                sv.mUserQuery = text;
                boolean empty = TextUtils.isEmpty(text);
                sv.updateSubmitButton(!empty);
                // The voice button is shown only when it is enabled, the view is expanded and the
                // query is empty, and in that case the go button is hidden. 8 is View.GONE and 0
                // is View.VISIBLE.
                if (sv.mVoiceButtonEnabled && !sv.mIconified && empty) {
                    sv.mGoButton.setVisibility(8);
                    visibility = 0;
                } else {
                    visibility = 8;
                }
                sv.mVoiceButton.setVisibility(visibility);
                sv.updateCloseButton();
                sv.updateSubmitArea();
                charSequence.toString();
                return;
            default:
                ((RoomPanel) obj).attachPanel.setVisibility(8);
                return;
        }
    }
}
