/*
 * Records each successfully loaded sample in the owner's shared loadedSounds set, where it can be
 * checked before playing.
 */
package unnamed;

import android.media.SoundPool;

/**
 * Marks a sample of one of SoundEffectPlayer's pools as playable once it has loaded. pool 0 is
 * lowLatencyPool, 1 is mainPool, whose ids are kept 1000 apart in loadedSounds.
 */
public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final SoundEffectPlayer owner;
    public final int pool;

    public SoundLoadListener(SoundEffectPlayer owner, int pool) {
        this.owner = owner;
        this.pool = pool;
    }

    @Override
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Status 0 is success.
        if (status != 0) return;
        synchronized (this.owner.loadedSounds) {
            // Any pool value other than 1 gets no offset: sample 3 from mainPool is stored as
            // 1003, and from lowLatencyPool as 3.
            this.owner.loadedSounds.add((this.pool == 1 ? 1000 : 0) + sampleId);
        }
    }
}
