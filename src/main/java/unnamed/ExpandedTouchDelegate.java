/*
 * Forwards a gesture to a delegate view when it starts inside a hit rectangle, and keeps
 * forwarding it while the pointer stays within that rectangle grown by the touch slop. A down
 * inside hitRect sets wasInside, and later moves, ups and cancels are forwarded only while it is
 * set. Forwarded coordinates are shifted into the delegate's own space using delegateRect's
 * origin. A pointer inside the slop margin but outside delegateRect is pinned to the delegate's
 * centre.
 */
package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

public final class ExpandedTouchDelegate extends TouchDelegate {
    public final View delegateView;
    public final Rect delegateRect;
    public final Rect expandedHitRect;
    public final Rect hitRect;
    public boolean wasInside;
    public final int touchSlop;

    /**
     * rect is both the super hit area and the base for hitRect. Example: a slop of 8 turns
     * (0,0,40,40) into an expandedHitRect of (-8,-8,48,48).
     */
    public ExpandedTouchDelegate(Rect rect, Rect delegateBounds, View view) {
        super(rect, view);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(view.getContext());
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        this.hitRect = new Rect();
        this.expandedHitRect = new Rect();
        this.delegateRect = new Rect();
        this.hitRect.set(rect);
        this.expandedHitRect.set(rect);
        Rect slopRect = this.expandedHitRect;
        int i = this.touchSlop;
        // Negative insets grow the rectangle on all four sides.
        slopRect.inset(-i, -i);
        this.delegateRect.set(delegateBounds);
        this.delegateView = view;
    }

    @Override // android.view.TouchDelegate
    public final boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        boolean insideSlop = true;
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (this.hitRect.contains(x, y)) {
                    handled = true;
                    this.wasInside = true;
                } else {
                    handled = false;
                    this.wasInside = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // Moves and ups are forwarded only for a gesture whose down landed in hitRect.
                // Leaving the slop rectangle turns insideSlop off, so the event gets the plain
                // translated position.
                handled = this.wasInside;
                if (handled && !this.expandedHitRect.contains(x, y)) {
                    insideSlop = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                handled = this.wasInside;
                // Cancel and a down outside hitRect clear wasInside; an up leaves it set.
                this.wasInside = false;
                break;
            // Any other action leaves handled false, so the method returns false before reaching
            // the delegate.
            default:
                insideSlop = false;
                break;
        }
        if (!handled) {
            return false;
        }
        Rect rect = this.delegateRect;
        View view = this.delegateView;
        // With delegateRect (10,10,50,50), a point (30,20) becomes (20,10). A point (5,20) still
        // inside the slop area is moved to the view centre. The same point beyond the slop is
        // translated to (-5,10), outside the view.
        if (!insideSlop || rect.contains(x, y)) {
            event.setLocation(x - rect.left, y - rect.top);
        } else {
            event.setLocation(view.getWidth() / 2, view.getHeight() / 2);
        }
        // The delegate's dispatch result becomes the return value.
        return view.dispatchTouchEvent(event);
    }
}
