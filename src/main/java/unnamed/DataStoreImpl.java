/*
 * Reads the preferences file afresh on each continueSuspend call and parses it with
 * DeferredComponentChannel.readPreferences. close only sets a flag, and every read after it
 * throws.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Connection to the preferences file (filesDir/datastore/FlutterSharedPreferences.preferences_pb).
 */
public final class DataStoreImpl implements Closeable {
    public final File file;
    public boolean closed;

    public DataStoreImpl(File file) {
        this.file = file;
    }

    @Override
    public final void close() {
        this.closed = true;
    }

    /** Reads the current preferences; it never suspends, so frame is not resumed. */
    public final Object continueSuspend(Object block, ContinuationImpl frame) {
        if (this.closed) {
            throw new IllegalStateException("DataStore scope was closed.");
        }
        if (!this.file.exists()) {
            // A file that does not exist yet is not an error; a Preferences built with true is
            // returned without reading anything.
            return new Preferences(true);
        }
        // try-with-resources closes the stream even when parsing throws.
        try (FileInputStream in = new FileInputStream(this.file)) {
            return DeferredComponentChannel.readPreferences(in);
        } catch (IOException e) {
            // Wraps the checked IOException so the method can throw it without declaring it.
            throw new UncheckedIOException(e);
        }
    }
}
