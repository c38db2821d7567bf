/*
 * A MethodCodec whose success and error encoders only forward to the envelope methods it inherits,
 * passing error details along.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface ChannelCodec extends MethodCodec {
    default ByteBuffer encodeSuccess(Object result) {
        return encodeSuccessEnvelope(result);
    }

    default ByteBuffer encodeError(String errorCode, String errorMessage, Object errorDetails) {
        return encodeErrorEnvelopeWithDetails(errorCode, errorMessage, errorDetails);
    }
}
