package unnamed;

import android.content.pm.PackageManager;

import java.nio.ByteBuffer;

/**
 * The result is reported through the given consumer. Implementations may throw
 * NameNotFoundException.
 */
public interface ByteBufferCallback {
    void writeBuffer(ByteBuffer byteBuffer, ResultConsumer result) throws PackageManager.NameNotFoundException;
}
