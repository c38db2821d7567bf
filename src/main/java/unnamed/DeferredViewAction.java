/*
 * Performs one deferred view action chosen by kind, casting target to the type that kind expects.
 * Kind 0 keeps polling a marquee view, kind 1 resets a container's scroll state and layout, kind 2
 * posts a listener's action after 128 ms, and every other kind detaches a post-draw runner from
 * its view.
 */
package unnamed;

import android.view.View;

public final class DeferredViewAction implements Runnable {

    public final int kind;
    public final Object target;

    public DeferredViewAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int n = this.kind;
        Object obj = this.target;
        switch (n) {
            case 0: {
                MarqueeTextView marquee = (MarqueeTextView) obj;
                boolean isAttachedToWindow = marquee.isAttachedToWindow();
                // Any failed check ends the polling loop, because this task is then not posted
                // again.
                if (!isAttachedToWindow || !marquee.isShown() || marquee.getWindowVisibility() != View.VISIBLE || marquee.items.isEmpty()) {
                    return;
                }
                boolean localVisibleRect = marquee.getLocalVisibleRect(marquee.bounds);
                if (localVisibleRect) {
                    marquee.invalidate();
                }
                // Reposting this same instance keeps the poll alive: every 33 ms while part of the
                // view is on screen, and every 250 ms while it is fully off screen and needs no
                // redraw.
                marquee.postDelayed(this, localVisibleRect ? 33L : 250L);
                return;
            }
            case 1: {
                ContainerLayout container = (ContainerLayout) obj;
                container.setScrollState(0);
                container.refreshLayout();
                return;
            }
            case 2: {
                AttachStateListener listener = (AttachStateListener) obj;
                ((View) listener.view).postDelayed((io.flutter.plugin.platform.a) listener.action, 128L);
                return;
            }
        }
        // Every kind other than 0, 1 and 2 falls through to here, so target must then be a
        // PostDrawRunner.
        PostDrawRunner runner = (PostDrawRunner) obj;
        runner.view.getViewTreeObserver().removeOnDrawListener(runner);
    }
}
