/*
 * Coroutine job contract: a context element that can be cancelled with a CancellationException.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface Job extends ContextElement {
   /**
    * Every job shares this same singleton key instance.
    */
   ChannelDefaults Key = ChannelDefaults.INSTANCE;

   void cancel(CancellationException cause);
}
