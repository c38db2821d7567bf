/*
 * The receiving side of a flow: emit is called once per value and gets a continuation for
 * resuming.
 */
package unnamed;

/**
 * Takes the values a flow emits; emit may suspend.
 */
public interface FlowCollector {
    Object emit(Object value, Continuation continuation);
}
