/*
 * Lets an owner expose the dispatcher that receives its lifecycle events.
 */
package unnamed;

/**
 * An owner that hands out the dispatcher its lifecycle events go to.
 */
public interface EventDispatcherProvider {
    EventDispatcher getDispatcher();
}
