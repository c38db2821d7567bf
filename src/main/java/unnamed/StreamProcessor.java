/*
 * process reads the file synchronously and stores the outcome in the frame's value before
 * returning it.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/** Reads the preferences file of a datastore; the read never suspends. */
public final class StreamProcessor {
    public final File file;

    public StreamProcessor(File file) {
        this.file = file;
    }

    public static Object process(StreamProcessor processor, StreamProcessorContinuation frame) {
        // Clears the resume flag set by the frame and keeps only the state bits, so 0x80000000
        // becomes 0.
        frame.label &= Integer.MAX_VALUE;
        // A missing file reads as empty preferences.
        if (!processor.file.exists()) {
            frame.value = new Preferences(true);
            return frame.value;
        }
        try (FileInputStream in = new FileInputStream(processor.file)) {
            frame.stream = in;
            frame.value = DeferredComponentChannel.readPreferences(in);
            return frame.value;
        } catch (IOException e) {
            // An IOException from opening or reading is rethrown unchecked, and the finally block
            // still clears the frame's stream reference.
            throw new UncheckedIOException(e);
        } finally {
            frame.stream = null;
        }
    }
}
