/*
 * Click handler for one picker tile. It hands its own position to
 * SocialProfileForm.highlightSelection, together with the selection holder, strip and header that
 * every tile shares, so the shared selection follows whichever tile was tapped.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

// One tile of the premium background picker.
public final class BackgroundClickListener implements View.OnClickListener {
    public final int position;
    public final IntRef selected;
    public final ArrayList strip;
    public final LinearLayout header;
    public final SocialProfileForm form;

    public BackgroundClickListener(int position, IntRef selected, ArrayList strip, LinearLayout header, SocialProfileForm form) {
        this.position = position;
        this.selected = selected;
        this.strip = strip;
        this.header = header;
        this.form = form;
    }

    @Override
    public final void onClick(View view) {
        SocialProfileForm.highlightSelection(this.selected, this.strip, this.header, this.form, this.position, true);
    }
}
