/*
 * Receives stream events: success values, coded errors, and end of stream.
 */
package unnamed;

public interface EventSink {
    void endOfStream();

    void error(String errorCode, String errorMessage, Object errorDetails);

    void success(Object event);
}
