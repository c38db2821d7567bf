// Stand-in for io.flutter.plugin.platform.PlatformViewFactory: makes the platform view of one view type from its creation params.
package io.flutter.plugin.platform;

import android.content.Context;

public abstract class PlatformViewFactory {
    public abstract PlatformView create(Context context, int viewId, Object args);
}
