/*
 * Runnable that calls one of two static RenderSynchronizer methods on the stored synchronizer,
 * picked by mode: 0 calls a, and every other value calls c.
 */
package unnamed;

import org.webrtc.RenderSynchronizer;

public final class RenderSyncRunnable implements Runnable {
    public final int mode;
    public final RenderSynchronizer synchronizer;

    public RenderSyncRunnable(RenderSynchronizer renderSynchronizer, int i) {
        this.mode = i;
        this.synchronizer = renderSynchronizer;
    }

    @Override
    public final void run() {
        int i = this.mode;
        RenderSynchronizer renderSynchronizer = this.synchronizer;
        switch (i) {
            case 0:
                RenderSynchronizer.a(renderSynchronizer);
                return;
            default:
                RenderSynchronizer.c(renderSynchronizer);
                return;
        }
    }
}
