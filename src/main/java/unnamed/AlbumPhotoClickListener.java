/*
 * Each click passes the JSON item given at construction to the host's openPhoto function, which
 * decides how the photo is shown.
 */
package unnamed;

import android.view.View;

import org.json.JSONObject;

/**
 * A cell of the identity photo grid: kind 0 opens its album photo through the host.
 */
public final class AlbumPhotoClickListener implements View.OnClickListener {
    public final int kind;
    public final DialogHost host;
    public final JSONObject item;

    public AlbumPhotoClickListener(int kind, DialogHost host, JSONObject item) {
        this.kind = kind;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The value returned by openPhoto is ignored.
        host.openPhoto.invoke(item);
    }
}
