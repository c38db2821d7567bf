// Stand-in for io.flutter.plugin.platform.c (Flutter's platform views controller): views by id, disposal, its channel and text input plugin.
package io.flutter.plugin.platform;

import android.util.SparseArray;

public class c {
    /** Disposes platform views. */
    public final class Disposer {
        public void p(int viewId) {
            c.this.p.remove(viewId);
        }
    }

    /** Holds the platform views method channel. */
    public static final class Channels {
        public Object f;
    }

    public final SparseArray<Object> p = new SparseArray<>();
    public final Disposer A = new Disposer();
    public final Channels l = new Channels();
    public io.flutter.plugin.editing.b k;
}
