/*
 * Holds only one map of MethodResult objects awaiting completion, keyed by request code.
 */
package unnamed;

import java.util.HashMap;

/**
 * Process-text requests waiting for their activity result, by request code.
 */
public final class ProcessTextHandler {
    public final HashMap<Integer, MethodResult> pendingResults = new HashMap<>();
}
