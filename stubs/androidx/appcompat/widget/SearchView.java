// Stand-in for androidx.appcompat.widget.SearchView (appcompat search box); the R8-named members the app touches.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class SearchView extends LinearLayout {
    public final EditText t;
    public CharSequence c0;
    public boolean b0;
    public boolean R;
    public final View y;
    public final View A;

    public SearchView(Context context) {
        super(context);
        t = new EditText(context);
        y = new View(context);
        A = new View(context);
        addView(t);
        addView(y);
        addView(A);
    }

    // Called with whether the query is non-empty; the stand-in has no submit button to show.
    public void p(boolean hasText) {
    }

    // The two refresh calls after a text change redraw the box.
    public void l() {
        invalidate();
    }

    public void o() {
        invalidate();
    }
}
