package unnamed;

public final class SuspendContinuation2 extends ContinuationImpl {
    public int label;
    public final FilePath filePath;

    public SuspendContinuation2(FilePath filePath, ContinuationImpl coroutineContinuationBase) {
        super(coroutineContinuationBase);
        this.filePath = filePath;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The top bit of label is set and the lower bits are kept; then filePath is re-invoked
        // with this continuation.
        this.label |= 0x80000000;
        return this.filePath.invoke(null, this);
    }

    public boolean started;

    public ContinuationHelper helper;

    public Object result;
}
