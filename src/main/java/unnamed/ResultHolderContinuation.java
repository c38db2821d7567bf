/*
 * A resumable frame for the owner's continueWith. The owner keeps its two streams and its progress
 * label in these fields between suspensions. invokeSuspend stores the resumed value and calls back
 * in.
 */
package unnamed;

import java.io.FileOutputStream;

/**
 * Holds the state of a suspended call into the owner's continueWith.
 */
public final class ResultHolderContinuation
extends ContinuationImpl {
    public FileOutputStream firstStream;
    public FileOutputStream secondStream;
    public Object result;
    public final ResultHolder owner;
    public int label;

    public ResultHolderContinuation(ResultHolder resultHolder, ContinuationImpl completion) {
        super(completion);
        this.owner = resultHolder;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // The resumed value reaches the owner only through this field, since continueWith is
        // called with null as its argument.
        this.result = object;
        // Sets the sign bit to mark this invocation as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.continueWith(null, this);
    }
}
