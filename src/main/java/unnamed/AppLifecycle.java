/*
 * An abstract class with no members, so subclasses supply all behaviour.
 */
package unnamed;

public abstract class AppLifecycle {
}
