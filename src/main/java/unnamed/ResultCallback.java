package unnamed;

/**
 * Receives a Runnable task. Its single method lets it be written as a lambda.
 */
public interface ResultCallback
{
    void onResult(final Runnable task);
}
