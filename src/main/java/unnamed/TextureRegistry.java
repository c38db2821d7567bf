/*
 * Keeps textures in a SparseArray keyed by int id. Removing an unknown id changes nothing, and
 * textureRegistry refers to this same instance.
 */
package unnamed;

import android.util.SparseArray;

/** The platform-view texture registry: unregister drops the id from textures. */
public final class TextureRegistry {
    public final SparseArray textures = new SparseArray();
    public final TextureRegistry textureRegistry = this;

    public final void unregister(int id) {
        textures.remove(id);
    }
}
