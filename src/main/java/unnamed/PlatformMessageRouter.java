/*
 * Registers itself with FlutterJNI in its constructor and then routes messages both ways. Outgoing
 * send calls store any reply callback under a new id before dispatching to the engine. Messages
 * from Dart are passed to the handler registered for their channel, and engine responses are
 * matched back to the stored callback by id. Each map is guarded by its own lock, so registration,
 * sending and delivery may come from different threads.
 */
package unnamed;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.dart.PlatformMessageHandler;

import java.nio.ByteBuffer;
import java.util.HashMap;

/**
 * Carries binary messages between the app and Dart through the engine. Handlers run on the thread
 * the engine delivers on; a task queue is accepted but runs nothing elsewhere.
 */
public final class PlatformMessageRouter implements BinaryMessenger, PlatformMessageHandler {
    public final FlutterJNI flutterJNI;
    public final HashMap<String, BinaryMessageHandler> messageHandlers = new HashMap<>();
    public final HashMap<Integer, BinaryReply> pendingReplies = new HashMap<>();
    /**
     * Ids start at 1 because send passes 0 when no reply is expected.
     */
    public int nextReplyId = 1;

    public PlatformMessageRouter(FlutterJNI flutterJNI) {
        this.flutterJNI = flutterJNI;
        flutterJNI.setPlatformMessageHandler(this);
    }

    @Override
    public final void setMessageHandler(String channel, BinaryMessageHandler handler) {
        setMessageHandler(channel, handler, null);
    }

    @Override
    public final IndexedHandler makeBackgroundTaskQueue(IndexedHandler taskQueueOptions) {
        // The options are ignored and a fresh IndexedHandler(0, null) is returned;
        // setMessageHandler never uses the queue.
        return new IndexedHandler(0, null);
    }

    /** A null handler removes the channel's handler. */
    @Override
    public final void setMessageHandler(String channel, BinaryMessageHandler handler, IndexedHandler taskQueue) {
        synchronized (messageHandlers) {
            if (handler == null) {
                messageHandlers.remove(channel);
            } else {
                messageHandlers.put(channel, handler);
            }
        }
    }

    @Override
    public final void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    /** The message is sent up to its position, as the codecs leave it. */
    @Override
    public final void send(String channel, ByteBuffer message, BinaryReply callback) {
        int replyId = 0;
        if (callback != null) {
            synchronized (pendingReplies) {
                replyId = nextReplyId++;
                pendingReplies.put(replyId, callback);
            }
        }
        if (message == null) {
            flutterJNI.dispatchEmptyPlatformMessage(channel, replyId);
        } else {
            // The position is passed as the length, so a buffer written up to position 12 sends
            // bytes 0 through 11.
            flutterJNI.dispatchPlatformMessage(channel, message, message.position(), replyId);
        }
    }

    /** Without a handler, or when the handler throws, Dart gets the empty reply. */
    @Override
    public final void handleMessageFromDart(String channel, ByteBuffer message, int replyId, long messageData) {
        BinaryMessageHandler handler;
        synchronized (messageHandlers) {
            handler = messageHandlers.get(channel);
        }
        // The reply object is tied to replyId, so a handler may answer after onMessage returns.
        IndexedHandler reply = new IndexedHandler(flutterJNI, replyId);
        try {
            if (handler == null) {
                reply.reply(null);
            } else {
                handler.onMessage(message, reply);
            }
        } catch (Exception e) {
            // done stops a second reply when the handler had already answered before throwing.
            if (!reply.done) {
                reply.reply(null);
            }
        } finally {
            // The message data is freed whether the handler returned, threw or was missing.
            flutterJNI.cleanupMessageData(messageData);
        }
    }

    @Override
    public final void handlePlatformMessageResponse(int replyId, ByteBuffer reply) {
        BinaryReply callback;
        synchronized (pendingReplies) {
            // Removing the entry means each callback runs at most once; an unknown or repeated id
            // is ignored.
            callback = pendingReplies.remove(replyId);
        }
        if (callback != null) {
            callback.reply(reply);
        }
    }
}
