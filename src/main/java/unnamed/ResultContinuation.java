package unnamed;

public final class ResultContinuation extends t3 {
    @Override
    public final j7 getContext() {
        // The context is always empty.
        return EmptyContext.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Checks the result, then returns it unchanged.
        StreamUtils.checkResult(obj);
        return obj;
    }

    public ResultContinuation(e7 continuation) {
        super(continuation);
    }
}
