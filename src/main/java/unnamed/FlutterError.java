/*
 * Turns a channel's error reply into an unchecked exception, keeping its code and details
 * alongside the message.
 */
package unnamed;

/**
 * An error envelope from the other side of a channel.
 */
public final class FlutterError extends RuntimeException {
    public final String code;
    public final Object details;

    public FlutterError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
