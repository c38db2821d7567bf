/*
 * Immutable pair of a rotation and a mirrored flag for a decoded image, both set once in the
 * constructor.
 */
package unnamed;

public final class ImageInfo {
    // Degrees to rotate the decoded image by.
    public final int rotation;
    public final boolean mirrored;

    public ImageInfo(int rotation, boolean mirrored) {
        this.rotation = rotation;
        this.mirrored = mirrored;
    }
}
