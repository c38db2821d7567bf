/*
 * Continuation with an empty context whose resume step checks the incoming result through
 * StreamUtils.checkResult and returns it unchanged.
 */
package unnamed;

public final class ResultContinuation extends BaseContinuationImpl {
    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        StreamUtils.checkResult(obj);
        return obj;
    }

    public ResultContinuation(Continuation continuation) {
        super(continuation);
    }
}
