package unnamed;

public class LoggingErrorHandler
        extends AbstractCoroutine {
    public LoggingErrorHandler(CoroutineContext appContext, boolean active) {
        super(appContext, active);
    }

    @Override
    public final boolean handleException(Throwable error) {
        IdListParser.handleCoroutineException(context, error);
        // Returning true marks every error as handled once it has been reported.
        return true;
    }
}
