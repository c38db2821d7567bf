/*
 * Sends calls to Dart by encoding them with the codec and posting them under the channel name.
 * Incoming calls are decoded and passed to the handler together with a ResultForwarder, which
 * encodes the answer and replies through the messenger. Only one handler is held, so setting a new
 * one replaces the old one.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * A named channel of method calls in both directions over a messenger. It is itself the
 * messenger's handler for calls from Dart while a MethodCallHandler is set.
 */
public class MethodChannel implements BinaryMessageHandler {
    public final BinaryMessenger messenger;
    public final String name;
    public final MethodCodec codec;
    public MethodCallHandler handler;

    public MethodChannel(BinaryMessenger messenger, String name) {
        // Uses StandardMethodCodec when no codec is given.
        this(messenger, name, StandardMethodCodec.INSTANCE);
    }

    public MethodChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** A null handler unregisters the channel, so Dart's calls get empty replies. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
        messenger.setMessageHandler(name, handler == null ? null : this);
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    /** Dart's answer reaches callback; without a callback no answer is asked for. */
    public void invokeMethod(String method, Object arguments, MethodResult callback) {
        // Replies are decoded by a ResultForwarder that uses this same codec, so both ends must
        // agree on the encoding.
        messenger.send(name, codec.encodeMethodCall(new MethodCall(arguments, method)), callback == null ? null : new ResultForwarder(callback, codec));
    }

    @Override
    public void onMessage(ByteBuffer message, BinaryReply reply) {
        // A call that cannot be decoded or that throws is answered with an error envelope.
        try {
            MethodCall call = codec.decodeMethodCall(message);
            // A null handler throws here and is answered with an error envelope, like any
            // exception the handler throws.
            handler.onMethodCall(call, new ResultForwarder(reply, codec));
        } catch (Exception e) {
            reply.reply(codec.encodeErrorEnvelopeWithDetails("error", e.getMessage(), null));
        }
    }
}
