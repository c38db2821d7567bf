package unnamed;

/**
 * Receives a Task. Its single method lets it be written as a lambda.
 */
public interface ResultCallback
{
    void onResult(final Task task);
}
