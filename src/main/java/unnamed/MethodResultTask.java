/*
 * Finishes a pending method result with a fixed answer when run.
 */
package unnamed;

/**
 * Answers a pending result on the thread it is posted to: kind 1 success with null, kind 2 the
 * prewarm failure.
 */
public final class MethodResultTask implements Runnable {
    public final MethodResult result;
    public final int kind;

    public MethodResultTask(MethodResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 1 reports the error, and its message and details are always null.
        if (kind == 1) {
            result.success(null);
        } else {
            result.error("prewarm-failed", null, null);
        }
    }
}
