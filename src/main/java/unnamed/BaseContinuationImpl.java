/*
 * Drives a chain of suspend frames. Each frame's invokeSuspend gets the outcome of the frame below
 * it, a thrown error becomes an ErrorResult, and the outcome climbs until it reaches the first
 * completion that is not a frame.
 */
package unnamed;

/**
 * Base of the compiled suspend frames. resumeWith re-enters the frame through invokeSuspend and
 * passes a finished outcome up the chain of completions.
 */
public abstract class BaseContinuationImpl implements Continuation {
    public final Continuation completion;

    public BaseContinuationImpl(Continuation completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object result);

    public void releaseIntercepted() {
    }

    @Override
    public final void resumeWith(Object result) {
        BaseContinuationImpl frame = this;
        Object outcome = result;
        // A loop instead of recursion, so a long chain of frames does not grow the stack.
        while (true) {
            // completion is read before invokeSuspend runs. For example, with frames A then B then
            // a plain continuation C, A returning 5 feeds B.invokeSuspend(5), and B's 7 goes to
            // C.resumeWith(7).
            Continuation completion = frame.completion;
            try {
                outcome = frame.invokeSuspend(outcome);
                if (outcome == RuntimeUtils.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable t) {
                outcome = new ErrorResult(t);
            }
            frame.releaseIntercepted();
            if (!(completion instanceof BaseContinuationImpl)) {
                completion.resumeWith(outcome);
                return;
            }
            frame = (BaseContinuationImpl) completion;
        }
    }
}
