/*
 * Supplier run for its side effects when a section appears: getValue starts the animation chosen
 * by kind and returns Unit. Each constructor fills only the fields its kind reads and leaves the
 * others null.
 */
package unnamed;

import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

// Entrance animation of a profile-viewer section: 0 stat cards and texts, 1 the Info card and its icon.
public final class SectionEntranceAnimation implements ValueSupplier {
    public final int kind;
    /**
     * Used by kind 0 only. The views animate in list order, and valueTexts holds ValuePair items
     * whose first is a TextView and whose second is its text.
     */
    public final ArrayList views;
    public final DialogFactory factory;
    public final ArrayList valueTexts;
    public final View card;
    public final ImageView icon;

    public SectionEntranceAnimation(ArrayList views, DialogFactory factory, ArrayList valueTexts) {
        this.kind = 0;
        this.views = views;
        this.factory = factory;
        this.valueTexts = valueTexts;
        this.card = null;
        this.icon = null;
    }

    public SectionEntranceAnimation(DialogFactory factory, HorizontalSwipeLayout card, ImageView icon) {
        this.kind = 1;
        this.views = null;
        this.factory = factory;
        this.valueTexts = null;
        this.card = card;
        this.icon = icon;
    }

    @Override
    public final Object getValue() {
        if (this.kind == 0) {
            for (int i = 0; i < this.views.size(); i++) {
                // The last argument grows by 45 per view, so the first view gets 0 and the fourth
                // gets 135.
                DialogFactory.animateFadeIn(this.factory, (View) this.views.get(i), i * 45L);
            }
            for (Object o : this.valueTexts) {
                ValuePair pair = (ValuePair) o;
                ((TextView) pair.first).setText((CharSequence) pair.second);
            }
        } else {
            DialogFactory.animateFadeIn(this.factory, this.card, 0L);
            // Starting at 80% scale lets the overshoot interpolator carry the icon past full size
            // before it settles at 1.0 within 300 ms.
            this.icon.setScaleX(0.8f);
            this.icon.setScaleY(0.8f);
            this.icon.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new OvershootInterpolator()).setDuration(300L).start();
        }
        return Unit.INSTANCE;
    }
}
