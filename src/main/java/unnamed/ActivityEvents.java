/*
 * Forwards a lifecycle event to the activity's own dispatcher when the activity provides a
 * non-null one; otherwise the event is dropped without any effect.
 */
package unnamed;

import android.app.Activity;

public abstract class ActivityEvents {
    public static void dispatchToHost(Activity activity, LifecycleEvent lifecycleEvent) {
        if (activity instanceof EventDispatcherProvider) {
            EventDispatcher dispatcher = ((EventDispatcherProvider) activity).getDispatcher();
            if (dispatcher != null) {
                dispatcher.dispatch(lifecycleEvent);
                return;
            }
            return;
        }
    }
}
