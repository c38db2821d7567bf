/*
 * Mutable holder with two public references, both null until assigned.
 */
package unnamed;

/**
 * The host's sensitive-content handler and its window layout listener registry.
 */
public final class HostState {
    public ContentSensitivityController controller;
    public Object registry;
}
