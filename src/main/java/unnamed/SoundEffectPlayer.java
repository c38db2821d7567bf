/*
 * Loads eight short MP3 assets into two single-stream SoundPools and plays them by name. Playback
 * is gated by stored mute preferences, and message sounds are rate-limited. If an activity is
 * given, the constructor registers for its application's lifecycle callbacks. Pausing and resuming
 * that activity toggles a background flag that adds a vibration to message sounds, resuming also
 * runs any pending action, and destroying it releases both pools. playSound plays a sound only
 * when its id is found in loadedSounds, so a sound not yet marked there is skipped rather than
 * queued.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class SoundEffectPlayer implements Application.ActivityLifecycleCallbacks {
    public final Context context;
    public final Activity activity;
    /**
     * Checked only when the disableSoundTalking preference is on; a true value mutes the sound.
     */
    public final DelegatedCallable talkingSoundGate;
    public final SoundPool lowLatencyPool;
    public final SoundPool mainPool;
    /**
     * Maps each sound name to a pair of the pool it was loaded into and the id that pool returned.
     */
    public final HashMap soundIds;
    /**
     * Loaded sound ids, with main-pool ids raised by 1000 so that ids from the two pools cannot
     * clash; read under its own lock.
     */
    public final HashSet loadedSounds;
    public final SharedPreferences prefs;
    /**
     * elapsedRealtime of the last message sound that passed the throttle; null until the first
     * one.
     */
    public Long lastPlayedAt;
    public boolean inBackground;
    /**
     * Run on each resume of the tracked activity when it is non-null.
     */
    public DelegatedCallable pendingResumeAction;

    public SoundEffectPlayer(Context context, Activity activity, DelegatedCallable talkingSoundGate) throws IOException {
        // Null check: a null context throws NullPointerException here.
        context.getClass();
        this.context = context;
        this.activity = activity;
        this.talkingSoundGate = talkingSoundGate;
        // Each pool plays one stream at a time.
        SoundPool soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        this.lowLatencyPool = soundPool;
        // Every sound except add and leave plays on the notification stream through this pool.
        SoundPool mainSoundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
        this.mainPool = mainSoundPool;
        this.soundIds = new HashMap();
        this.loadedSounds = new HashSet();
        SharedPreferences sharedPreferences = context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
        this.prefs = sharedPreferences;
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this, 0));
        mainSoundPool.setOnLoadCompleteListener(new SoundLoadListener(this, 1));
        List<String> listOf = (List<String>) CollectionsKt.listOf("add", "leave", "talk", "bump", "im", "cr", "mention", "door");
        for (String str : listOf) {
            SoundPool targetPool;
            // Only add and leave go to the music-stream pool.
            if (CommonUtils.areEqual(str, "add") || CommonUtils.areEqual(str, "leave")) {
                targetPool = soundPool;
            } else {
                targetPool = mainSoundPool;
            }
            // openFd throws IOException for a missing asset, and that exception ends construction.
            AssetFileDescriptor openFd = this.context.getAssets().openFd("original_sounds/" + str + ".mp3");
            try {
                // Priority 1; the descriptor is closed after the load call whether it succeeds or
                // throws.
                Integer load = targetPool.load(openFd, 1);
                soundIds.put(str, new ValuePair(targetPool, load));
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    StreamUtils.closeFinally(openFd, th);
                }
            }
            StreamUtils.closeFinally(openFd, null);
        }
        // Without an activity no callbacks are registered, so inBackground stays false and the
        // pools are not released by this class.
        Activity trackedActivity = this.activity;
        if (trackedActivity != null) {
            Application application = trackedActivity.getApplication();
            if (application != null) {
                application.registerActivityLifecycleCallbacks(this);
            }
        }
    }

    /**
     * z set to true bypasses the mute preferences; the throttle and the background vibration apply
     * either way.
     */
    public final void playSound(String str, boolean z) {
        if (str.equals("im") || str.equals("mention")) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Long l = this.lastPlayedAt;
            // Message sounds are throttled to one per two seconds
            if (l != null && elapsedRealtime - l.longValue() < 2000) {
                return;
            }
            // The timestamp is set before the mute check, so a muted message sound still starts
            // the two-second window.
            this.lastPlayedAt = Long.valueOf(elapsedRealtime);
            if (this.inBackground) {
                Object systemService = this.context.getSystemService(Context.VIBRATOR_SERVICE);
                Vibrator vibrator = systemService instanceof Vibrator ? (Vibrator) systemService : null;
                if (vibrator != null) {
                    // In the background a message also vibrates for 300 ms, even when its sound is
                    // then muted.
                    vibrator.vibrate(300);
                }
            }
        }
        // disableSound mutes every sound; disableSoundTalking mutes only when the gate returns
        // true.
        if (!z && (this.prefs.getBoolean("flutter.wero.disableSound", false) || (this.prefs.getBoolean("flutter.wero.disableSoundTalking", false) && ((Boolean) this.talkingSoundGate.getValue()).booleanValue()))) {
            return;
        }
        ValuePair pair = (ValuePair) this.soundIds.get(str);
        if (pair != null) {
            SoundPool soundPool = (SoundPool) pair.first;
            int intValue = ((Number) pair.second).intValue();
            HashSet hashSet = this.loadedSounds;
            boolean contains;
            // Ids from the main pool are offset by 1000 in the loaded set
            synchronized (hashSet) {
                // For example, main-pool id 3 is looked up as 1003, while low-latency id 3 stays
                // 3.
                contains = hashSet.contains((soundPool == this.mainPool ? 1000 : 0) + intValue);
            }
            if (contains) {
                // Full volume on both channels, priority 1, no loop, normal rate.
                soundPool.play(intValue, 1.0f, 1.0f, 1, 0, 1.0f);
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity eventActivity, Bundle bundle) {
        // Null check only; creation needs no handling.
        eventActivity.getClass();
    }

    @Override
    public final void onActivityDestroyed(Activity eventActivity) {
        eventActivity.getClass();
        // The tracked activity is gone: the callbacks and both pools are released with it.
        if (eventActivity == this.activity) {
            // Unregistering stops further callbacks, so the pools are released only once for this
            // activity.
            eventActivity.getApplication().unregisterActivityLifecycleCallbacks(this);
            this.lowLatencyPool.release();
            this.mainPool.release();
        }
    }

    @Override
    public final void onActivityPaused(Activity eventActivity) {
        eventActivity.getClass();
        if (eventActivity == this.activity) {
            // Marks the app as in the background, so message sounds also vibrate.
            this.inBackground = true;
        }
    }

    @Override
    public final void onActivityResumed(Activity eventActivity) {
        eventActivity.getClass();
        if (eventActivity == this.activity) {
            this.inBackground = false;
            DelegatedCallable pendingResumeAction = this.pendingResumeAction;
            if (pendingResumeAction != null) {
                pendingResumeAction.getValue();
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity eventActivity, Bundle bundle) {
        // Null checks only; no state is saved.
        eventActivity.getClass();
        bundle.getClass();
    }

    @Override
    public final void onActivityStarted(Activity eventActivity) {
        eventActivity.getClass();
    }

    @Override
    public final void onActivityStopped(Activity eventActivity) {
        eventActivity.getClass();
    }
}
