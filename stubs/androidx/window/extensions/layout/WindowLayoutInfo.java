// Stand-in for androidx.window.extensions.layout.WindowLayoutInfo (window extensions layout report).
package androidx.window.extensions.layout;

import java.util.Collections;
import java.util.List;

public class WindowLayoutInfo {
    // A device without folds or hinges reports none.
    public List getDisplayFeatures() {
        return Collections.EMPTY_LIST;
    }
}
