package unnamed;

import android.os.Handler;

/**
 * The main-thread handler that results are posted back on.
 */
public final class RenderHolder {
    public final Handler handler;

    public RenderHolder(Handler handler) {
        this.handler = handler;
    }
}
