/*
 * Acts on either side of a platform-channel method call, depending on what target is. success,
 * error and notImplemented cast it to BinaryReply, and reply casts it to MethodResult. Calling a
 * method from the wrong side throws ClassCastException.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * A method call's result in both directions. For a call from Dart, target is the BinaryReply and
 * each answer is encoded to it; for a call to Dart, target is the caller's MethodResult and
 * reply decodes Dart's envelope into it.
 */
public final class ResultForwarder implements MethodResult, BinaryReply {
    public final Object target;
    public final MethodCodec codec;

    public ResultForwarder(Object target, MethodCodec codec) {
        this.target = target;
        this.codec = codec;
    }

    @Override
    public final void success(Object result) {
        ((BinaryReply) target).reply(codec.encodeSuccessEnvelope(result));
    }

    @Override
    public final void error(String errorCode, String errorMessage, Object errorDetails) {
        ((BinaryReply) target).reply(codec.encodeErrorEnvelopeWithDetails(errorCode, errorMessage, errorDetails));
    }

    /**
     * A null reply encodes notImplemented, which is how reply below decodes a null buffer, so both
     * directions agree.
     */
    @Override
    public final void notImplemented() {
        ((BinaryReply) target).reply(null);
    }

    @Override
    public final void reply(ByteBuffer reply) {
        MethodResult result = (MethodResult) target;
        // An empty answer means Dart has no handler for the method.
        if (reply == null) {
            result.notImplemented();
            return;
        }
        Object value;
        try {
            // A failed decode arrives as FlutterError, and its code, message and details go to
            // error. success runs only when decoding succeeded.
            value = codec.decodeEnvelope(reply);
        } catch (FlutterError e) {
            result.error(e.code, e.getMessage(), e.details);
            return;
        }
        result.success(value);
    }
}
