// Stand-in for io.flutter.embedding.engine.dart.PlatformMessageHandler (how FlutterJNI hands Dart's messages and replies to the messenger).
package io.flutter.embedding.engine.dart;

import java.nio.ByteBuffer;

public interface PlatformMessageHandler {
    void handleMessageFromDart(String channel, ByteBuffer message, int replyId, long messageData);

    void handlePlatformMessageResponse(int replyId, ByteBuffer reply);
}
