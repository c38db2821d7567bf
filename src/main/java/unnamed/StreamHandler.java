/*
 * A listener contract: onListen receives an argument and an EventSink, and onCancel receives an
 * argument.
 */
package unnamed;

public interface StreamHandler {
    void onCancel(Object obj);

    void onListen(Object obj, EventSink eventSink);
}
