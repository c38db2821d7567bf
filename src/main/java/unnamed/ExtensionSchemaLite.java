package unnamed;

/**
 * Extension support of a message schema. The messages here declare no extensions.
 */
public final class ExtensionSchemaLite {
}
