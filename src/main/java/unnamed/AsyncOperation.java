/*
 * execute either runs the block with both arguments or, when the frame is being resumed, returns
 * the value stored in that frame instead of running the block again.
 */
package unnamed;

/**
 * A two-argument suspend operation. The block runs at once; a frame resumed through
 * ChainedContinuation hands back the result it was resumed with.
 */
public final class AsyncOperation {
    public final Function2 block;

    public AsyncOperation(Function2 block) {
        this.block = block;
    }

    public static Object execute(AsyncOperation operation, Object first, Object second, ChainedContinuation frame) {
        // The sign bit of flags marks a resume. Clearing it here means a second call with the same
        // frame runs the block.
        if (frame != null && (frame.flags & Integer.MIN_VALUE) != 0) {
            frame.flags &= Integer.MAX_VALUE;
            Object result = frame.value;
            if (result instanceof ErrorResult) {
                // A stored ErrorResult is rethrown unchecked instead of being returned.
                throw StreamUtils.sneakyThrow(((ErrorResult) result).error);
            }
            return result;
        }
        return operation.block.invoke(first, second);
    }
}
