package unnamed;

import android.widget.TextView;

/**
 * Auto-size state of one text view; it only keeps the view.
 */
public final class m2 {
    public final TextView view;

    public m2(TextView view) {
        this.view = view;
    }
}
