/*
 * A one-argument function that casts its argument to a JSONObject and forwards it to the room
 * panel with the stored flag and username. It always returns Unit.
 */
package unnamed;

import org.json.JSONObject;

// Opens a photo of the viewed profile.
public final class AlbumPhotoOpener implements Function1 {
    public final RoomPanel panel;
    public final String username;
    public final boolean isSelf;

    public AlbumPhotoOpener(RoomPanel panel, String username, boolean isSelf) {
        this.panel = panel;
        this.username = username;
        this.isSelf = isSelf;
    }

    @Override
    public final Object invoke(Object photo) {
        // The argument order differs from the constructor's: photo, isSelf, then username.
        this.panel.showAlbumPhoto((JSONObject) photo, this.isSelf, this.username);
        return Unit.INSTANCE;
    }
}
