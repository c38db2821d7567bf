/*
 * Both messaging interfaces sit on one class, and the constructor used decides the role. The
 * executor constructor leaves flutterJNI null and replyId 0, so reply needs an instance built with
 * a FlutterJNI. As a message handler it keeps the latest decoded message in isolateServiceId,
 * replacing any earlier one.
 */
package unnamed;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;

/**
 * Three roles. Kind 21 handles "flutter/isolate", whose message is the isolate's service id. Kind 0
 * is a background task queue token. Built with a FlutterJNI, it is the one-time reply to Dart's
 * message replyId.
 */
public final class IndexedHandler implements BinaryMessageHandler, BinaryReply {
    public final int kind;
    public final DartExecutor executor;
    public final FlutterJNI flutterJNI;
    public final int replyId;
    public boolean done;
    public String isolateServiceId;

    public IndexedHandler(int kind, DartExecutor executor) {
        this.kind = kind;
        this.executor = executor;
        this.flutterJNI = null;
        this.replyId = 0;
    }

    public IndexedHandler(FlutterJNI flutterJNI, int replyId) {
        this.kind = -1;
        this.executor = null;
        this.flutterJNI = flutterJNI;
        this.replyId = replyId;
    }

    @Override
    public final void onMessage(ByteBuffer message, BinaryReply reply) {
        isolateServiceId = StringCodec.decodeString(message);
    }

    /** The reply is sent up to its position, as the codecs leave it; a second reply throws. */
    @Override
    public final void reply(ByteBuffer reply) {
        // done makes the reply one-shot; it is set before the callback, so a callback that throws
        // still counts as submitted.
        if (done) {
            throw new IllegalStateException("Reply already submitted");
        }
        done = true;
        if (reply == null) {
            flutterJNI.invokePlatformMessageEmptyResponseCallback(replyId);
        } else {
            // Codecs leave position after the last written byte, so position is the length to
            // send: 12 bytes written means 12 bytes sent.
            flutterJNI.invokePlatformMessageResponseCallback(replyId, reply, reply.position());
        }
    }
}
