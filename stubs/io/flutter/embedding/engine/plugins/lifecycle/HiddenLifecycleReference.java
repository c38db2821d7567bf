// Stand-in for io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference (holds the host's lifecycle for plugins).
package io.flutter.embedding.engine.plugins.lifecycle;

public class HiddenLifecycleReference {
    public final Object lifecycle;

    public HiddenLifecycleReference(Object lifecycle) {
        this.lifecycle = lifecycle;
    }
}
