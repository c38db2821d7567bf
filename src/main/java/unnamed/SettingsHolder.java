/*
 * Mutable settings bound to a host context, with auto-register starting on and wait-for-data off.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class SettingsHolder {

    public DartEntrypoint entrypoint;

    public final Context context;

    public boolean autoRegister = true;

    public boolean waitForData = false;

    public List args;

    public String route;

    public SettingsHolder(Context hostContext) {
        this.context = hostContext;
    }
}
