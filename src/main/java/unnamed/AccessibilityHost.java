/*
 * Keeps one AccessibilityNodeInfo, fixed in the constructor and exposed as a final public field.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * An accessibility node whose provider performs span actions.
 */
public final class AccessibilityHost {
    public final AccessibilityNodeInfo provider;

    public AccessibilityHost(AccessibilityNodeInfo provider) {
        this.provider = provider;
    }
}
