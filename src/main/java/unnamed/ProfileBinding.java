/*
 * Takes a boxed row index and a boxed animate flag and updates the shared views for that row.
 * selectedIndex and currentColor are IntRef holders shared with the caller, so the last shown row
 * and colour carry over between calls. The card colour is painted at once or faded over 250 ms,
 * always through paint.
 */
package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Shows info row invoke(index, animate) on the profile card: its icon, title and value, the
 * underline of its tab, and its colour on the card background, faded in when animate is true.
 */
public final class ProfileBinding implements Function2 {
    public final IntRef selectedIndex;
    public final List<InfoRow> rows;
    public final IntRef currentColor;
    public final ImageView icon;
    public final TextView title;
    public final TextView value;
    public final DialogFactory factory;
    public final List<View> tabViews;
    public final GradientDrawable background;

    public ProfileBinding(IntRef selectedIndex, List<InfoRow> rows, IntRef currentColor, ImageView icon, TextView title, TextView value, DialogFactory factory, List<View> tabViews, GradientDrawable background) {
        this.selectedIndex = selectedIndex;
        this.rows = rows;
        this.currentColor = currentColor;
        this.icon = icon;
        this.title = title;
        this.value = value;
        this.factory = factory;
        this.tabViews = tabViews;
        this.background = background;
    }

    @Override
    public final Object invoke(Object index, Object animate) {
        // index must be a boxed Integer and a valid position in rows.
        int position = (Integer) index;
        InfoRow row = rows.get(position);
        selectedIndex.value = position;
        icon.setImageDrawable(new IconDrawable(row.icon, 0));
        title.setText(row.title);
        value.setText(row.value);
        for (int i = 0; i < tabViews.size(); i++) {
            // A tab without a view tagged "underline" is only dimmed.
            View underline = tabViews.get(i).findViewWithTag("underline");
            if (underline != null) {
                underline.setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
            }
            // The selected tab is fully opaque and the others are at 60%.
            tabViews.get(i).setAlpha(i == position ? 1.0f : 0.6f);
        }
        int from = currentColor.value;
        int to = row.color;
        // currentColor takes the target before any fade starts, so the next call starts from it
        // even if this fade is still running.
        currentColor.value = to;
        // Only Boolean.TRUE animates; false, null or an unchanged colour paints at once.
        if (Boolean.TRUE.equals(animate) && from != to) {
            ValueAnimator fade = ValueAnimator.ofObject(new ArgbEvaluator(), from, to);
            fade.setDuration(250L);
            fade.addUpdateListener(animation -> paint((Integer) animation.getAnimatedValue()));
            fade.start();
        } else {
            paint(to);
        }
        return Unit.INSTANCE;
    }

    // The card runs from the row's colour at the top to a darker shade of it.
    private void paint(int color) {
        // Each channel is scaled to 70% with integer division: rgb(200, 100, 55) gives rgb(140,
        // 70, 38).
        int darker = Color.rgb(Color.red(color) * 7 / 10, Color.green(color) * 7 / 10, Color.blue(color) * 7 / 10);
        background.setColors(new int[]{color, darker});
    }
}
