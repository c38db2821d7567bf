/*
 * Tests WeroRoomService, which reads a static notification set by the caller before it starts.
 * With a notification it goes foreground under id 1 with the media playback type, adds the
 * microphone type only when RECORD_AUDIO is granted, and holds a wake lock until it is destroyed.
 * With no notification it stops itself without ever going foreground. The static field is reset
 * after every test so one test's notification cannot reach the next.
 */
package com.tordatro.wero_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.pm.ServiceInfo;
import android.os.PowerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class WeroRoomServiceTest {
    @After
    public void clearNotification() {
        WeroRoomService.foregroundNotification = null;
    }

    /**
     * Builds a notification on channel "wero_room" with the app's small icon and title "Lobby";
     * only its identity matters to the assertions.
     */
    private static Notification roomNotification() {
        return new Notification.Builder(RuntimeEnvironment.getApplication(), "wero_room")
                .setSmallIcon(R.drawable.notfi)
                .setContentTitle("Lobby")
                .build();
    }

    @Test
    public void goesForegroundWithTheRoomNotificationAndHoldsTheWakeLockUntilDestroyed() {
        Notification notification = roomNotification();
        WeroRoomService.foregroundNotification = notification;
        ServiceController<WeroRoomService> controller =
                Robolectric.buildService(WeroRoomService.class).create().startCommand(0, 1);
        WeroRoomService service = controller.get();

        // assertSame checks that the service posts the very notification object it was handed, not
        // a copy.
        assertSame(notification, shadowOf(service).getLastForegroundNotification());
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK, service.getForegroundServiceType());
        assertFalse(shadowOf(service).isStoppedBySelf());
        // The latest wake lock created is the service's; it must be held while running and
        // released by destroy.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());

        controller.destroy();
        assertFalse(lock.isHeld());
    }

    @Test
    public void addsTheMicrophoneTypeOnlyWhenRecordAudioIsGranted() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.RECORD_AUDIO);
        WeroRoomService.foregroundNotification = roomNotification();
        WeroRoomService service =
                Robolectric.buildService(WeroRoomService.class).create().startCommand(0, 1).get();

        // With RECORD_AUDIO granted, the type is the bitwise OR of media playback and microphone;
        // without it, the type is media playback alone, as the first test shows.
        assertEquals(
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK | ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE,
                service.getForegroundServiceType());
    }

    @Test
    public void stopsItselfWithoutANotification() {
        // No foregroundNotification is set here; the @After reset guarantees the field is still
        // null.
        WeroRoomService service =
                Robolectric.buildService(WeroRoomService.class).create().startCommand(0, 1).get();

        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(shadowOf(service).getLastForegroundNotification());
    }
}
