/*
 * Accessibility delegate that overwrites the class name reported on an accessibility node with the
 * fixed string given at construction, passing 16 to its base class.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityClassNameAction extends SharedDelegate {
    public final String className;

    public AccessibilityClassNameAction(String className) {
        super(16);
        this.className = className;
    }

    @Override
    public final void onInitializeA11yNode(AccessibilityNodeInfo node,
            AccessibilityInfo accessibilityInfo) {
        node.setClassName(className);
    }
}
