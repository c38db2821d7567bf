package unnamed;

public final class ResumeContinuation extends CoroutineContinuationBase
{
    public Object result;
    public int label;
    public Throwable exception;

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sign bit marks the frame as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return IdListParser.awaitDefault(null, null, null, this);
    }

    public ResumeContinuation(final ContinuationHandle completion) {
        super(completion);
    }
}
