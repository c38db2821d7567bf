/*
 * Self-rescheduling runnable that refreshes a timer label every 15 seconds. The label shows the
 * room's formatted ban duration for the whole seconds elapsed since startTime. Once the container
 * is detached from the window, it stops rescheduling itself.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

public final class ElapsedTimeUpdater implements Runnable
{
    public final FrameLayout container;
    public final TextView timerView;
    public final RoomPanel room;
    public final JSONObject data;
    public final long startTime;
    
    public ElapsedTimeUpdater(final FrameLayout container, final TextView timerView, final RoomPanel room, final JSONObject data, final long startTime) {
        this.container = container;
        this.timerView = timerView;
        this.room = room;
        this.data = data;
        this.startTime = startTime;
    }
    
    @Override
    public final void run() {
        final View container = this.container;
        if (!container.isAttachedToWindow()) {
            return;
        }
        final TextView timerView = this.timerView;
        if (timerView != null) {
            // startTime must come from SystemClock.elapsedRealtime; a difference of 90500 ms is
            // shown as 90 seconds.
            timerView.setText(this.room.formatBanDuration(this.data, (SystemClock.elapsedRealtime() - this.startTime) / 1000L));
        }
        container.postDelayed(this, 15000L);
    }
}
