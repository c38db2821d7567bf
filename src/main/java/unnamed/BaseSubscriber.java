/*
 * Makes AbstractSubscriber instantiable as a final class, adding no members.
 */
package unnamed;

public final class BaseSubscriber extends AbstractSubscriber {
}
