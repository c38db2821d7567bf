// Stand-in for io.flutter.embedding.engine.FlutterJNI (the native Flutter engine): no engine runs; it records what the app sends to Dart and lets a caller deliver Dart's messages and replies as the engine would.
package io.flutter.embedding.engine;

import android.content.res.AssetManager;

import io.flutter.embedding.engine.dart.PlatformMessageHandler;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FlutterJNI {
    /** One message the app sent to Dart; replyId 0 means no reply is awaited. */
    public static final class Message {
        public final String channel;
        public final byte[] data;
        public final int replyId;

        public Message(String channel, byte[] data, int replyId) {
            this.channel = channel;
            this.data = data;
            this.replyId = replyId;
        }
    }

    public final List<Message> sentToDart = new ArrayList<>();
    /** The app's replies to Dart's messages by reply id; null for an empty reply. */
    public final Map<Integer, byte[]> replies = new LinkedHashMap<>();
    private boolean attached;
    private PlatformMessageHandler platformMessageHandler;

    public boolean isAttached() {
        return attached;
    }

    public void attachToNative() {
        attached = true;
    }

    public void detachFromNativeAndReleaseResources() {
        attached = false;
    }

    public FlutterJNI spawn(String entrypointFunctionName, String pathToEntrypointFunction, String initialRoute, List entrypointArgs, long engineId) {
        if (!attached) throw new IllegalStateException("Spawn can only be called on an attached engine");
        FlutterJNI spawned = new FlutterJNI();
        spawned.attached = true;
        return spawned;
    }

    // No Dart code runs here: the bundle is not loaded, and there are no textures, surfaces, frames or pointers to hand on.
    public void runBundleAndSnapshotFromLibrary(String bundlePath, String entrypointFunctionName, String pathToEntrypointFunction, AssetManager assetManager, List entrypointArgs, long engineId) {
    }

    public void unregisterTexture(long textureId) {
    }

    // The image decoder's header report; no engine texture exists to size here.
    public static void nativeImageHeaderCallback(long decoderPtr, int width, int height) {
    }

    public void onSurfaceChanged(int width, int height) {
    }

    public void dispatchPointerDataPacket(ByteBuffer buffer, int position) {
    }

    public void scheduleFrame() {
    }

    public void setPlatformMessageHandler(PlatformMessageHandler handler) {
        platformMessageHandler = handler;
    }

    /** Dart sends a message: message is read from position 0 to its limit. */
    public void handlePlatformMessage(String channel, ByteBuffer message, int replyId, long messageData) {
        // Throws when no handler is set, where the engine frees the message data instead.
        platformMessageHandler.handleMessageFromDart(channel, message, replyId, messageData);
    }

    /** Dart answers the app's message replyId (reply null = no answer, e.g. not implemented). */
    public void handlePlatformMessageResponse(int replyId, ByteBuffer reply) {
        // Also throws with no handler, where the engine ignores the reply.
        platformMessageHandler.handlePlatformMessageResponse(replyId, reply);
    }

    public void dispatchPlatformMessage(String channel, ByteBuffer message, int position, int responseId) {
        // Recorded even when detached, with no main-thread check, where the engine drops the
        // message with a warning.
        sentToDart.add(new Message(channel, bytes(message, position), responseId));
    }

    public void dispatchEmptyPlatformMessage(String channel, int responseId) {
        sentToDart.add(new Message(channel, null, responseId));
    }

    public void invokePlatformMessageResponseCallback(int responseId, ByteBuffer message, int position) {
        // Kept whether or not attached; the engine drops a reply once detached.
        replies.put(responseId, bytes(message, position));
    }

    public void invokePlatformMessageEmptyResponseCallback(int responseId) {
        replies.put(responseId, null);
    }

    // The engine frees its copy of a delivered message; this stand-in holds none.
    public void cleanupMessageData(long messageData) {
    }

    private static byte[] bytes(ByteBuffer buffer, int size) {
        byte[] out = new byte[size];
        for (int i = 0; i < size; i++) out[i] = buffer.get(i);
        return out;
    }
}
