package unnamed;

public final class ResultContinuation extends ContinuationImplBase {
    @Override
    public final CoroutineContext getContext() {
        // The context is always empty.
        return EmptyContext.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Checks the result, then returns it unchanged.
        StreamUtils.checkResult(obj);
        return obj;
    }

    public ResultContinuation(Continuation continuation) {
        super(continuation);
    }
}
