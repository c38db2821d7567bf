package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

public final class BoundedScrollView extends ScrollView {
    public BoundedScrollView(Context context) {
        super(context);
    }

    // Caps the measured height at 90% of the screen height.
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        Context context = getContext();
        context.getClass();
        int limit = (int) (AndroidUtils.getBounds(context).height() * 0.9f) - getPaddingTop() - getPaddingBottom();
        // On a 2000 px-tall screen with no padding the limit is
        // 1800, so an incoming size of 1500 stays 1500 and an unspecified 0 becomes 1800. max(1,
        // …) guards against padding larger than the limit.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Math.max(1, maxHeight > 0 ? Math.min(limit, maxHeight) : limit), View.MeasureSpec.AT_MOST));
    }
}
