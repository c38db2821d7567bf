/*
 * Base holding an immutable kind code fixed at construction. Its node hook does nothing, so a
 * subclass that does not override it leaves the accessibility node untouched.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Base of the accessibility node actions, also the logger type of FailedResult. DISPATCHER_KEY is
 * the dispatcher's context key: the very object readers look the interceptor up with.
 */
public class SharedDelegate {
    public static final ContextKey DISPATCHER_KEY = DeferredComponentChannel.BINARY_CODEC;
    public final int kind;

    public SharedDelegate(int kind) {
        this.kind = kind;
    }

    /** Lets a subclass adjust the node; the base leaves it as the platform filled it. */
    public void onInitializeA11yNode(AccessibilityNodeInfo node, AccessibilityInfo info) {
    }
}
