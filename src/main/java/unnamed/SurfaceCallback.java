/*
 * One-shot SurfaceHolder callback for an overlay SurfaceView. When the surface is created with a
 * valid SurfaceControl, it queues a transaction on the owner that sets alpha, position and buffer
 * size from the stored rectangle. It then asks the owner's scheduler for a frame. On either
 * creation or destruction it removes the overlay id from pendingSurfaces and unregisters itself,
 * so it acts at most once.
 */
package unnamed;

import android.graphics.Rect;
import android.view.SurfaceControl;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public final class SurfaceCallback implements SurfaceHolder.Callback {
    public final float alpha;
    public final PlatformViewRegistry owner;
    public final int overlayId;
    public final Rect overlaySize;
    public final SurfaceView surfaceView;

    public SurfaceCallback(
        PlatformViewRegistry owner,
        SurfaceView surfaceView,
        float f,
        Rect rect,
        int overlayId) {
        this.owner = owner;
        this.surfaceView = surfaceView;
        this.alpha = f;
        this.overlaySize = rect;
        this.overlayId = overlayId;
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceCreated(SurfaceHolder holder) {
        SurfaceControl surfaceControl = this.surfaceView.getSurfaceControl();
        // A missing or invalid control skips the transaction, but the frame request and cleanup
        // below still run.
        if (surfaceControl == null || !surfaceControl.isValid()) {
            this.surfaceView.getId();
        } else {
            SurfaceControl.Transaction transaction = new SurfaceControl.Transaction();
            // The list holds the transaction object itself, so the settings chained after this
            // line are part of what it holds.
            this.owner.pendingTransactions.add(transaction);
            transaction.setAlpha(surfaceControl, this.alpha).setPosition(surfaceControl, this.overlaySize.left, this.overlaySize.top).setBufferSize(surfaceControl, this.overlaySize.width(), this.overlaySize.height());
        }
        // A frame is requested whether or not a transaction was queued.
        this.owner.scheduler.scheduleFrame();
        this.owner.pendingSurfaces.remove(this.overlayId);
        this.surfaceView.getHolder().removeCallback(this);
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override // android.view.SurfaceHolder.Callback
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A surface destroyed before creation still clears the pending entry and unregisters this
        // callback.
        this.owner.pendingSurfaces.remove(this.overlayId);
        this.surfaceView.getHolder().removeCallback(this);
    }
}
