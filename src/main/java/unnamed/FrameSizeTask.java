/*
 * Delivers one width and height to a VideoTextureView's dimension callback when run.
 */
package unnamed;

/** Reports a new frame size of a VideoTextureView on the view's thread (kind 0 is the only kind). */
public final class FrameSizeTask implements Runnable {
    public final VideoTextureView view;
    public final int width;
    public final int height;
    public final int kind;

    public FrameSizeTask(VideoTextureView view, int width, int height, int kind) {
        this.view = view;
        this.width = width;
        this.height = height;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The callback is read at run time, so setting or clearing it after posting decides
        // whether anyone is told. If it is null, nothing happens.
        Function2 callback = this.view.getDimensionsChanged();
        if (callback != null) {
            callback.invoke(Integer.valueOf(this.width), Integer.valueOf(this.height));
        }
    }
}
