/*
 * Holds one mutable reference to a method result still waiting for its answer.
 */
package unnamed;

public final class NetworkMonitor {
    // Answered with the list of network details once they are gathered.
    public MethodResult pendingResult;
}
