/*
 * Starts Android trace sections with labels cut to 124 characters plus "...", giving at most 127,
 * the longest name Trace.beginSection accepts.
 */
package unnamed;

import android.os.Trace;

public abstract class TraceUtil implements AutoCloseable {
    public static String truncate(String str) {
        return str.length() < 124 ? str : str.substring(0, 124).concat("...");
    }

    public static void beginSection(String str) {
        Trace.beginSection(truncate(str));
    }
}
