/*
 * Mutable holder for a bitmap's width and height in pixels.
 */
package unnamed;

// The size of the source bitmap in pixels.
public final class BitmapSize {
    public int width;
    public int height;
}
