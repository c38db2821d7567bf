// Stand-in for androidx.window.extensions.layout.WindowLayoutInfo (window extensions layout report).
package androidx.window.extensions.layout;

import java.util.Collections;
import java.util.List;

public class WindowLayoutInfo {
    private final List displayFeatures;

    public WindowLayoutInfo(List displayFeatures) {
        this.displayFeatures = displayFeatures;
    }

    // A device without folds or hinges reports none.
    public WindowLayoutInfo() {
        this(Collections.EMPTY_LIST);
    }

    public List getDisplayFeatures() {
        return displayFeatures;
    }
}
