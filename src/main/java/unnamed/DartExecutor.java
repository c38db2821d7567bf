/*
 * Runs a Dart entrypoint through FlutterJNI and forwards every messaging call to a BaseDecoder
 * that wraps a PlatformMessageRouter. The constructor registers a handler on the "flutter/isolate"
 * channel before wrapping the router. If the JNI is already attached, the constructor marks Dart
 * as executed, and a later executeDartEntrypoint then does nothing.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.Trace;

import io.flutter.embedding.engine.FlutterJNI;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Objects;

public final class DartExecutor implements BinaryMessenger {
    public final AssetManager assetManager;
    public final FlutterJNI flutterJNI;
    public final long nativeShellHandle;
    public final PlatformMessageRouter platformMessenger;
    public final BaseDecoder dartMessenger;
    public boolean dartExecuted = false;

    public DartExecutor(FlutterJNI flutterJNI, AssetManager assetManager, long shellHandle) {
        // Built with 21 and this executor, then registered below for the "flutter/isolate" channel
        // with a null task queue.
        IndexedHandler isolateHandler = new IndexedHandler(21, this);

        this.flutterJNI = flutterJNI;
        this.assetManager = assetManager;
        this.nativeShellHandle = shellHandle;
        this.platformMessenger = new PlatformMessageRouter(flutterJNI);
        this.platformMessenger.setMessageHandler("flutter/isolate", isolateHandler, null);
        this.dartMessenger = new BaseDecoder(8, this.platformMessenger);
        if (flutterJNI.isAttached()) {
            this.dartExecuted = true;
        }
    }

    public final void executeDartEntrypoint(DartEntrypoint dartEntrypoint, List dartEntrypointArgs) {
        // The guard makes repeated calls no-ops. dartExecuted is set only after the native call
        // returns, so a run that throws leaves the flag false and can be tried again.
        if (!this.dartExecuted) {
            TraceUtil.beginSection("DartExecutor#executeDartEntrypoint");

            try {
                Objects.toString(dartEntrypoint);
                this.flutterJNI.runBundleAndSnapshotFromLibrary(dartEntrypoint.bundlePath, dartEntrypoint.functionName, dartEntrypoint.library, this.assetManager, dartEntrypointArgs, this.nativeShellHandle);
                this.dartExecuted = true;
            } catch (Throwable e) {
                // close the trace section without hiding the original failure
                try {
                    Trace.endSection();
                } catch (Throwable suppressed) {
                    e.addSuppressed(suppressed);
                }
                // The original failure propagates after the trace section is ended.
                throw e;
            }
            // Ends the trace section on the success path, matching the end call in the catch
            // block.
            Trace.endSection();

        }
    }

    @Override
    public final void setMessageHandler(String channel, BinaryMessageHandler binaryMessageHandler) {
        this.dartMessenger.setMessageHandler(channel, binaryMessageHandler);
    }

    @Override
    public final IndexedHandler makeBackgroundTaskQueue(IndexedHandler taskQueueOptions) {
        // Casts the decoder's delegate to PlatformMessageRouter and creates the background queue
        // there.
        return ((PlatformMessageRouter)this.dartMessenger.delegate).makeBackgroundTaskQueue(taskQueueOptions);
    }

    @Override
    public final void setMessageHandler(String channel, BinaryMessageHandler binaryMessageHandler, IndexedHandler taskQueue) {
        this.dartMessenger.setMessageHandler(channel, binaryMessageHandler, taskQueue);
    }

    @Override
    public final void send(String channel, ByteBuffer message) {
        this.dartMessenger.send(channel, message);
    }

    @Override
    public final void send(String channel, ByteBuffer message, BinaryReply callback) {
        this.dartMessenger.send(channel, message, callback);
    }
}
