/*
 * One class serves several unrelated jobs, selected through kind: decoding images with the
 * platform ImageDecoder, and acting as a binary messenger whose calls are all forwarded to a
 * PlatformMessageRouter held in delegate. One object reference serves as both config and delegate,
 * so the role decides what that object must be.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * One class in several roles, picked by kind: 15 the platform image decoder BitmapDecoder builds
 * on (config is its DecoderConfig), 26 the platform-channel listener of PlatformPlugin and
 * 20 the localization-channel handler of LocaleChangeHandler (delegate is their owner), and 8
 * DartExecutor's messenger, which forwards to its PlatformMessageRouter delegate.
 */
public class BaseDecoder implements BinaryMessenger {
    public final int kind;
    public final Object config;
    public final Object delegate;

    public BaseDecoder(int kind) {
        this(kind, null);
    }

    /**
     * config and delegate always refer to the same argument; the one-argument constructor leaves
     * both null.
     */
    public BaseDecoder(int kind, Object delegate) {
        this.kind = kind;
        this.config = delegate;
        this.delegate = delegate;
    }

    /**
     * Decodes with ImageDecoder; ImageHeaderListener sets up each decode. Returns null when the
     * platform has no ImageDecoder or the data does not decode.
     */
    public Bitmap decode(ByteBuffer buffer, ImageInfo imageInfo) {
        // ImageDecoder exists only from API level 28, so older devices get null without a decode
        // attempt.
        if (Build.VERSION.SDK_INT < 28) {
            return null;
        }
        try {
            return ImageDecoder.decodeBitmap(ImageDecoder.createSource(buffer), new ImageHeaderListener(this));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Every messenger method casts delegate to PlatformMessageRouter, so only an instance built
     * with a router may use them. The overloads without a task queue or callback pass null in its
     * place.
     */
    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        ((PlatformMessageRouter) delegate).setMessageHandler(channel, handler, null);
    }

    @Override
    public IndexedHandler makeBackgroundTaskQueue(IndexedHandler taskQueueOptions) {
        return ((PlatformMessageRouter) delegate).makeBackgroundTaskQueue(taskQueueOptions);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler, IndexedHandler taskQueue) {
        ((PlatformMessageRouter) delegate).setMessageHandler(channel, handler, taskQueue);
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        ((PlatformMessageRouter) delegate).send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        ((PlatformMessageRouter) delegate).send(channel, message, callback);
    }
}
