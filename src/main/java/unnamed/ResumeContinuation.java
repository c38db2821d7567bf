package unnamed;

public final class ResumeContinuation extends ContinuationImpl
{
    public Object result;
    public int label;
    public Throwable exception;

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sign bit marks the frame as resumed.
        this.label |= Integer.MIN_VALUE;
        // Nothing creates the suspend function behind this frame, so re-entry only finishes it.
        StreamUtils.checkResult(result);
        return Unit.INSTANCE;
    }

    public ResumeContinuation(final ContinuationHandle completion) {
        super(completion);
    }
}
