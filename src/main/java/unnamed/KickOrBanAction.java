/*
 * Queues a moderation request for one user, kick for type 0 and ban for any other type. It then
 * rebuilds the management pages at once, using the state refs and layout it was given. The rebuild
 * does not wait for the request, which runs later on the task executor. getValue always returns
 * Unit.
 */
package unnamed;

import android.widget.FrameLayout;

public final class KickOrBanAction implements ValueSupplier {
   public final String sessionId;
   public final String userId;
   public final BooleanRef firstState;
   public final IntRef secondState;
   public final int[] indices;
   public final IntRef thirdState;
   public final FrameLayout layout;
   public final ValueRef firstHandle;
   public final ValueRef secondHandle;
   public final int type;
   public final RoomPanel host;

   public KickOrBanAction(RoomPanel host, String sessionId, String userId, BooleanRef firstState, IntRef secondState, int[] indices, IntRef thirdState, FrameLayout layout, ValueRef firstHandle, ValueRef secondHandle, int type) {
      this.type = type;
      this.host = host;
      this.sessionId = sessionId;
      this.userId = userId;
      this.firstState = firstState;
      this.secondState = secondState;
      this.indices = indices;
      this.thirdState = thirdState;
      this.layout = layout;
      this.firstHandle = firstHandle;
      this.secondHandle = secondHandle;
   }

   @Override
   public final Object getValue() {
      int type = this.type;
      Unit result = Unit.INSTANCE;
      switch(type) {
         case 0:
            RoomPanel host = this.host;
            // The two branches differ only in the action string passed to ChatActionTask kind 4.
            host.taskExecutor.execute(new ChatActionTask(host, this.sessionId, "kick", this.userId, 4));
            // The argument order differs from the field order: secondState comes first, then the
            // host, then firstState.
            RoomPanel.reloadManagementPages(this.secondState, host, this.firstState, this.thirdState, this.indices, this.layout, this.firstHandle, this.secondHandle);
            return result;
         default:
            RoomPanel host2 = this.host;
            host2.taskExecutor.execute(new ChatActionTask(host2, this.sessionId, "ban", this.userId, 4));
            RoomPanel.reloadManagementPages(this.secondState, host2, this.firstState, this.thirdState, this.indices, this.layout, this.firstHandle, this.secondHandle);
            return result;
      }
   }
}
