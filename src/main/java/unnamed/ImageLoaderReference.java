/*
 * Function reference whose invoke casts its stored receiver to RoomPanel and its two arguments to
 * ImageView and String, then picks the loader by kind.
 */
package unnamed;

import android.widget.ImageView;

/**
 * A RoomPanel image loader bound as a two-argument function (view, path): kinds 4 and 9 load a
 * remote image, every other kind an asset image.
 */
public final class ImageLoaderReference extends FunctionReferenceBase implements Function2 {
    public final int kind;

    public ImageLoaderReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags, int kind) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object view, Object path) {
        RoomPanel panel = (RoomPanel) this.receiver;
        // Kind 4 calls identityLoadRemote and kind 0 calls identityLoadAsset; a receiver or
        // argument of another type throws ClassCastException.
        switch (this.kind) {
            case 4:
            case 9:
                panel.identityLoadRemote((ImageView) view, (String) path);
                break;
            default:
                panel.identityLoadAsset((ImageView) view, (String) path);
                break;
        }
        return Unit.INSTANCE;
    }
}
