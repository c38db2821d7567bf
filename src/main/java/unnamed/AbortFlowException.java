/*
 * Cancellation that marks a flow as stopped early, keeps the collector that stopped it in owner,
 * and never captures a stack trace.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
   public final transient Object owner;

   public AbortFlowException(FlowCollector owner) {
      super("Flow was aborted, no more elements needed");
      this.owner = owner;
   }

   @Override
   public final Throwable fillInStackTrace() {
      // An empty trace keeps each throw cheap.
      StackTraceElement[] stackTrace = new StackTraceElement[0];
      this.setStackTrace(stackTrace);
      return this;
   }
}
