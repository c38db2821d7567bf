/*
 * Marker interface that adds no members to SuspendAction.
 */
package unnamed;

public interface ReadableHolder extends SuspendAction {}
