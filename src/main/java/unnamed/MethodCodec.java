/*
 * Converts method calls and their results between objects and byte buffers. Each call encoding has
 * a matching decode, and results travel back as success or error envelopes.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Encodes method calls and their result envelopes. Encoded buffers come back unflipped, with
 * position at the end of the data.
 */
public interface MethodCodec {
    ByteBuffer encodeMethodCall(MethodCall methodCall);

    MethodCall decodeMethodCall(ByteBuffer methodCall);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage);

    ByteBuffer encodeErrorEnvelopeWithDetails(String errorCode, String errorMessage, Object errorDetails);

    /** Throws FlutterError for an error envelope. */
    Object decodeEnvelope(ByteBuffer envelope);
}
