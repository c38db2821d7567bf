/*
 * Wraps a StandardMessageCodec to encode method calls and reply envelopes. It writes each part
 * through the message codec into one MessageWriter and copies the result into a direct buffer.
 * Decoding sets little-endian order, reads the parts back in the same order and rejects anything
 * left over. A decoded error envelope is thrown as a FlutterError rather than returned.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The standard method codec over StandardMessageCodec: a call is the method name then the arguments;
 * a success envelope is byte 0 then the result; an error envelope is byte 1 then code, message
 * and details.
 */
public final class StandardMethodCodec implements ChannelCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(new StandardMessageCodec());

    public final StandardMessageCodec messageCodec;

    public StandardMethodCodec(StandardMessageCodec messageCodec) {
        this.messageCodec = messageCodec;
    }

    @Override
    public final ByteBuffer encodeMethodCall(MethodCall methodCall) {
        MessageWriter stream = new MessageWriter();
        messageCodec.writeValue(stream, methodCall.method);
        messageCodec.writeValue(stream, methodCall.arguments);
        return StandardMessageCodec.toBuffer(stream);
    }

    @Override
    public final MethodCall decodeMethodCall(ByteBuffer methodCall) {
        methodCall.order(ByteOrder.LITTLE_ENDIAN);
        Object method = messageCodec.readValue(methodCall);
        Object arguments = messageCodec.readValue(methodCall);
        // The name must decode as a String; the arguments may be any value, including null.
        if (method instanceof String && !methodCall.hasRemaining()) {
            // The constructor takes the arguments first and the method name second.
            return new MethodCall(arguments, (String) method);
        }
        throw new IllegalArgumentException("Method call corrupted");
    }

    @Override
    public final ByteBuffer encodeSuccessEnvelope(Object result) {
        MessageWriter stream = new MessageWriter();
        stream.write(0);
        messageCodec.writeValue(stream, result);
        return StandardMessageCodec.toBuffer(stream);
    }

    @Override
    public final ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage) {
        // Details are null, which encodes as the single type byte 0.
        return encodeErrorEnvelopeWithDetails(errorCode, errorMessage, null);
    }

    @Override
    public final ByteBuffer encodeErrorEnvelopeWithDetails(String errorCode, String errorMessage, Object errorDetails) {
        MessageWriter stream = new MessageWriter();
        stream.write(1);
        messageCodec.writeValue(stream, errorCode);
        messageCodec.writeValue(stream, errorMessage);
        messageCodec.writeValue(stream, errorDetails);
        return StandardMessageCodec.toBuffer(stream);
    }

    @Override
    public final Object decodeEnvelope(ByteBuffer envelope) {
        envelope.order(ByteOrder.LITTLE_ENDIAN);
        // An empty envelope fails here with BufferUnderflowException before any flag check.
        byte flag = envelope.get();
        if (flag == 0) {
            Object result = messageCodec.readValue(envelope);
            if (!envelope.hasRemaining()) {
                return result;
            }
        } else if (flag == 1) {
            Object code = messageCodec.readValue(envelope);
            Object message = messageCodec.readValue(envelope);
            Object details = messageCodec.readValue(envelope);
            // The code must be a String and the message a String or null; details may be any
            // value.
            if (code instanceof String && (message == null || message instanceof String) && !envelope.hasRemaining()) {
                throw new FlutterError((String) code, (String) message, details);
            }
        }
        // Reached for any flag other than 0 or 1, for leftover bytes, and for error fields of the
        // wrong type.
        throw new IllegalArgumentException("Envelope corrupted");
    }
}
