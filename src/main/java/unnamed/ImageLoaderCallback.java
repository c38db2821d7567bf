/*
 * Fills the ImageView handed to invoke. A blank source or the literal text "null" loads the
 * fallback emoji bitmap by fallbackResId, leaving the view unchanged if that load yields null, and
 * any other source goes to the panel's loadImage. Always returns Unit.INSTANCE.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class ImageLoaderCallback implements Function1 {
    public final String source;

    public final RoomPanel viewModel;

    public final int fallbackResId;

    public ImageLoaderCallback(int fallbackResId, RoomPanel viewModel, String source) {
        this.source = source;
        this.viewModel = viewModel;
        this.fallbackResId = fallbackResId;
    }

    @Override
    public final Object invoke(Object obj) {
        ImageView imageView = (ImageView) obj;
        imageView.getClass();
        String str = this.source;
        if (StringChecks.isBlank(str) || str.equals("null")) {
            Bitmap loadEmoji = this.viewModel.loadEmoji(this.fallbackResId);
            if (loadEmoji != null) {
                imageView.setImageBitmap(loadEmoji);
            }
        } else {
            this.viewModel.loadImage(imageView, str);
        }
        return Unit.INSTANCE;
    }
}
