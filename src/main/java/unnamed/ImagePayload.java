/*
 * Every field is final and set once; the byte array is stored as passed, not copied, so later
 * changes to that array show through.
 */
package unnamed;

// An image ready to upload: its encoded bytes, type, file name and pixel size.
public final class ImagePayload {
    public final byte[] bytes;
    public final String mimeType;
    public final String fileName;
    public final int width;
    public final int height;

    public ImagePayload(byte[] bytes, String mimeType, String fileName, int width, int height) {
        this.bytes = bytes;
        this.mimeType = mimeType;
        this.fileName = fileName;
        this.width = width;
        this.height = height;
    }
}
