/*
 * Frame layout that follows each touch gesture through track, which both interception and its own
 * touch handling call. While children handle a gesture, onInterceptTouchEvent only observes until
 * the motion turns horizontal and then claims the rest of it; onTouchEvent fires onSwipe on
 * ACTION_UP if the horizontal distance reached the threshold.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The profile viewer's Info card. A horizontal swipe of at least 48 dp calls onSwipe with
 * Boolean.TRUE for a swipe to the left (next row) and FALSE for one to the right. Taps still reach
 * the children, since the layout takes over a gesture only once it is clearly horizontal.
 */
public final class HorizontalSwipeLayout extends FrameLayout {
    public final Function1 onSwipe;
    public final int touchSlop;
    public float downX;
    public float downY;
    public boolean dragging;

    public HorizontalSwipeLayout(Context context, Function1 onSwipe) {
        super(context);
        this.onSwipe = onSwipe;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Returns true once the gesture since ACTION_DOWN is horizontal and past the touch slop. */
    private boolean track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = Math.abs(event.getX() - downX);
                // Horizontal movement must exceed both the touch slop and the vertical movement;
                // once set, dragging stays true until onTouchEvent sees ACTION_UP or
                // ACTION_CANCEL, or a new ACTION_DOWN arrives.
                if (!dragging && dx > touchSlop && dx > Math.abs(event.getY() - downY)) {
                    dragging = true;
                }
                break;
            }
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP && dragging) {
            dragging = false;
            float dx = event.getX() - downX;
            // The threshold is 48 dp in pixels: at density 2.0 a release 100 px left of the down
            // point fires with TRUE, while 90 px fires nothing.
            if (Math.abs(dx) >= 48.0F * getResources().getDisplayMetrics().density) {
                onSwipe.invoke(Boolean.valueOf(dx < 0.0F));
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
        // Keeping the gesture from ACTION_DOWN lets a swipe that starts on the card itself reach
        // ACTION_UP here.
        return true;
    }
}
