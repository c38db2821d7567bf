/*
 * Keeps the app in the foreground while holding a partial CPU wake lock, using a Notification that
 * must be in the static foregroundNotification before the start command arrives. onCreate acquires
 * the lock, onStartCommand promotes the service or stops it, and onDestroy releases the lock;
 * removing the task also stops the service.
 */
package com.tordatro.wero_new;

import android.Manifest;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

public final class WeroRoomService extends Service {
    /**
     * Read once per start command; volatile so a value written on another thread is seen here.
     */
    public static volatile Notification foregroundNotification;

    public PowerManager.WakeLock wakeLock;

    @Override
    public final void onCreate() {
        super.onCreate();
        final PowerManager power = (PowerManager) getSystemService(POWER_SERVICE);
        final PowerManager.WakeLock lock =
                power.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wero:room");
        // Not reference-counted, so the single release in onDestroy frees it.
        lock.setReferenceCounted(false);
        lock.acquire();
        wakeLock = lock;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        final Notification n = foregroundNotification;
        // With no notification the service cannot go foreground, so it stops itself.
        if (n == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                int type = ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK;
                // The microphone type is added on Android 11 and later only when RECORD_AUDIO is
                // granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        && checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                                == PackageManager.PERMISSION_GRANTED) {
                    type |= ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE;
                }
                startForeground(1, n, type);
            } else {
                startForeground(1, n);
            }
        } catch (Exception e) {
            // If the system refuses foreground promotion, the service stops rather than keep
            // running in the background.
            stopSelf();
        }
        // START_NOT_STICKY keeps the system from recreating the service after it kills the
        // process.
        return START_NOT_STICKY;
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public final void onDestroy() {
        final PowerManager.WakeLock lock = wakeLock;
        if (lock != null && lock.isHeld()) lock.release();
        wakeLock = null;
        super.onDestroy();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
