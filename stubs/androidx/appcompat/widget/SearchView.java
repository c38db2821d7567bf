// Stand-in for androidx.appcompat.widget.SearchView (appcompat search box); the members the app touches.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    public final EditText mSearchSrcTextView;
    public CharSequence mUserQuery;
    public boolean mVoiceButtonEnabled;
    public boolean mIconified;
    public final View mGoButton;
    public final View mVoiceButton;

    /**
     * Creates the three child views directly, where the library SearchView inflates them from its
     * layout and adds listeners.
     */
    public SearchView(Context context) {
        super(context);
        mSearchSrcTextView = new EditText(context);
        mGoButton = new View(context);
        mVoiceButton = new View(context);
        addView(mSearchSrcTextView);
        addView(mGoButton);
        addView(mVoiceButton);
    }

    // Called with whether the query is non-empty; the stand-in has no submit button to show.
    public void updateSubmitButton(boolean hasText) {
    }

    // The two refresh calls after a text change redraw the box.
    public void updateCloseButton() {
        invalidate();
    }

    public void updateSubmitArea() {
        invalidate();
    }
}
