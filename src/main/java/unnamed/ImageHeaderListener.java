/*
 * Header callback for ImageDecoder. Once a source's size is known, it makes the decoder output
 * sRGB and use software allocation, then reports the width and height to the Flutter engine under
 * the owner's texture id. Nothing is reported while the owner has no config.
 */
package unnamed;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.util.Size;

import io.flutter.embedding.engine.FlutterJNI;

public final class ImageHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final BaseDecoder owner;

    public ImageHeaderListener(BaseDecoder owner) {
        this.owner = owner;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        BaseDecoder frameDecoder = this.owner;
        ColorSpace.Named named = ColorSpace.Named.SRGB;
        // These decoder settings are made in the header callback, before decoding goes on.
        imageDecoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
        AndroidUtils.setSoftwareAllocator(imageDecoder);
        DecoderConfig decoderConfig = (DecoderConfig) frameDecoder.config;
        if (decoderConfig != null) {
            Size size = imageInfo.getSize();
            int width = size.getWidth();
            int height = size.getHeight();
            FlutterJNI.nativeImageHeaderCallback(decoderConfig.textureId, width, height);
        }
    }
}
