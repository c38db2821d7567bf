/*
 * Checks WeroNotifier's notifications under Robolectric through the NotificationManager shadow and
 * WeroRoomService's static foregroundNotification. Showing the room notification creates three
 * channels, posts an ongoing notification with id 1 on wero_room and stores that same object for
 * the service, which then goes into the foreground with it. A tap opens MainActivity with the
 * notification's tag as an extra, and when POST_NOTIFICATIONS is denied nothing is posted, yet the
 * foreground notification is still stored. The static field is cleared after each test so a
 * notification from one test cannot satisfy another's assertions.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.tordatro.wero_new.MainActivity;
import com.tordatro.wero_new.R;
import com.tordatro.wero_new.WeroRoomService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class WeroNotifierTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    @After
    public void clearNotification() {
        WeroRoomService.foregroundNotification = null;
    }

    @Test
    public void roomNotificationIsPostedOngoingAndCarriesTheServiceIntoTheForeground() {
        // The permission is granted explicitly because, as the last test shows, a denied
        // POST_NOTIFICATIONS stops the post.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        WeroNotifier notifier = new WeroNotifier(app);
        // The title posted in EXTRA_TITLE comes from this public field, set before
        // showRoomNotification is called.
        notifier.showNotifications = true;
        notifier.title = "Lobby";
        notifier.showRoomNotification();

        assertNotNull(manager.getNotificationChannel("wero_room"));
        assertNotNull(manager.getNotificationChannel("wero_pm"));
        assertNotNull(manager.getNotificationChannel("wero_inout"));
        Notification posted = shadowOf(manager).getNotification(1);
        assertSame(WeroRoomService.foregroundNotification, posted);
        assertEquals("wero_room", posted.getChannelId());
        assertEquals("Lobby", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // FLAG_ONGOING_EVENT keeps the notification from being swiped away by the user.
        assertTrue((posted.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // create() then startCommand(0, 1) runs onStartCommand with flags 0 and start id 1; the
        // service must then start in the foreground with the stored notification.
        WeroRoomService service =
                Robolectric.buildService(WeroRoomService.class).create().startCommand(0, 1).get();
        assertSame(posted, shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void aTapOpensMainActivityWithTheNotificationTag() {
        Notification notification = new WeroNotifier(app)
                .buildNotification("wero_pm", R.drawable.notfi, "Ali", "hello", "pm:7", 7)
                .build();

        // The PendingIntent shadow keeps the Intent it was made from, so component, extra and
        // flags are read without firing it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("pm:7", tap.getStringExtra("Notification_Tag"));
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT;
        // Masking with the three flags checks that each is set while letting the intent carry
        // others as well.
        assertEquals(flags, tap.getFlags() & flags);
    }

    @Test
    public void nothingIsPostedWhenNotificationsAreRefused() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        WeroNotifier notifier = new WeroNotifier(app);
        notifier.showNotifications = true;
        notifier.showRoomNotification();

        assertEquals(0, shadowOf(manager).size());
        // The service can still carry the notification into the foreground.
        assertNotNull(WeroRoomService.foregroundNotification);
    }
}
