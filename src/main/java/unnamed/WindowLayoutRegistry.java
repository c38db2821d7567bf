package unnamed;

import android.content.Context;

/**
 * Registers consumers of window layout info for a context and removes them again.
 */
public interface WindowLayoutRegistry {
    void registerListener(Context context, WindowConfig windowConfig, WindowInfoConsumer windowInfoConsumer);

    void unregisterListener(WindowInfoConsumer windowInfoConsumer);
}
