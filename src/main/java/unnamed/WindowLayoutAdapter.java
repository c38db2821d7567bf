package unnamed;

import android.content.Context;

/**
 * Delivers one default layout at registration and nothing afterwards, so unregistering has nothing
 * to undo.
 */
public final class WindowLayoutAdapter implements WindowLayoutRegistry {
    @Override
    public final void registerListener(final Context context, final WindowConfig windowConfig, final WindowInfoConsumer windowInfoConsumer) {
        windowInfoConsumer.accept(new WindowLayoutInfo2(DefaultValue.INSTANCE));
    }
    
    @Override
    public final void unregisterListener(final WindowInfoConsumer windowInfoConsumer) {
    }
}
