/*
 * Created once per AppCompatTextHelper, wrapping the same TextView that helper serves.
 */
package unnamed;

import android.widget.TextView;

/**
 * Auto-size state of one text view; it only keeps the view.
 */
public final class AppCompatTextViewAutoSizeHelper {
    public final TextView view;

    public AppCompatTextViewAutoSizeHelper(TextView view) {
        this.view = view;
    }
}
