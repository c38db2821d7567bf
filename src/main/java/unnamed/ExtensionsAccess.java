package unnamed;

/**
 * Extension support of a message schema. Lite messages here declare no extensions.
 */
public final class ExtensionsAccess {
}
