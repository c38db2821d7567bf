/*
 * A coroutine whose errors are passed with its context to RuntimeUtils.handleCoroutineException.
 */
package unnamed;

public class StandaloneCoroutine
        extends AbstractCoroutine {
    public StandaloneCoroutine(CoroutineContext appContext, boolean active) {
        super(appContext, active);
    }

    @Override
    public final boolean handleException(Throwable error) {
        RuntimeUtils.handleCoroutineException(context, error);
        // Returning true marks every error as handled once it has been reported.
        return true;
    }
}
