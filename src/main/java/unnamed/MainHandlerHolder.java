package unnamed;

import android.os.Handler;

/**
 * The main-thread handler that results are posted back on.
 */
public final class MainHandlerHolder {
    public final Handler handler;

    public MainHandlerHolder(Handler handler) {
        this.handler = handler;
    }
}
