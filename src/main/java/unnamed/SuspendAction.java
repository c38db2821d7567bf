/*
 * Suspending action invoked with a flow collector and its continuation.
 */
package unnamed;

public interface SuspendAction
{
    Object invoke(final FlowCollector collector, final ContinuationImpl continuation);
}
