/*
 * Window layout registry that reports no display features. Registering delivers one layout with an
 * empty feature list to the consumer at once, on the calling thread rather than through the
 * executor. Unregistering does nothing.
 */
package unnamed;

import android.content.Context;

import java.util.Collections;
import java.util.concurrent.Executor;

public final class WindowLayoutAdapter implements WindowLayoutRegistry {
    @Override
    public final void registerListener(final Context context, final Executor executor, final WindowInfoConsumer windowInfoConsumer) {
        windowInfoConsumer.accept(new WindowLayoutInfo2(Collections.EMPTY_LIST));
    }
    
    @Override
    public final void unregisterListener(final WindowInfoConsumer windowInfoConsumer) {
    }
}
