/*
 * Contract for adding and removing window-layout consumers tied to a Context and an Executor.
 */
package unnamed;

import android.content.Context;
import java.util.concurrent.Executor;

public interface WindowLayoutRegistry {
    void registerListener(Context context, Executor executor, WindowInfoConsumer windowInfoConsumer);

    void unregisterListener(WindowInfoConsumer windowInfoConsumer);
}
