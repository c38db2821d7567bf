/*
 * Maps a MIME type to a format: "text/plain" yields PLAIN_TEXT, the only constant, and any other
 * type throws NoSuchFieldException.
 */
package unnamed;

public enum ClipboardFormat {
    PLAIN_TEXT;

    public static ClipboardFormat fromMimeType(String mimeType) throws NoSuchFieldException {
        for (ClipboardFormat fmt : values()) {
            if ("text/plain".equals(mimeType)) {
                return fmt;
            }
        }
        throw new NoSuchFieldException("No such ClipboardContentFormat: " + mimeType);
    }
}
