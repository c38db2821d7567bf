/*
 * An ImageView set to FIT_CENTER in its constructor, which scales the image uniformly to fit
 * inside the view and centres it without cropping.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

/** The full-screen chat image: the whole picture fits the view. */
public final class RemoteImageView extends ImageView {

    public RemoteImageView(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
