/*
 * Choreographer frame callback that does one of two jobs. Kind 0 runs its Runnable payload on the
 * next frame. Any other kind passes the frame's timestamp to RenderSynchronizer.b with the payload
 * as the synchronizer.
 */
package unnamed;

import android.view.Choreographer;

import org.webrtc.RenderSynchronizer;

public final class FrameTask implements Choreographer.FrameCallback {
    public final int kind;
    public final Object payload;

    public FrameTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void doFrame(long gpuTime) {
        switch (this.kind) {
            case 0:
                ((Runnable) this.payload).run();
                return;
            default:
                // The frame time comes from the Choreographer in nanoseconds; every kind other
                // than 0 lands here, so the payload must then be a RenderSynchronizer.
                RenderSynchronizer.b((RenderSynchronizer) this.payload, gpuTime);
                return;
        }
    }
}
