/*
 * Turns the collected fields into a platform Notification in one build call, choosing the builder
 * constructor and the silencing method by API level. The icon, timestamp and ongoing state are
 * read from the notification field, so that field must be set before build is called.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;

/**
 * Notification under construction, filled in field by field by WeroNotifier.buildNotification and
 * its callers. build() reads notification.flags, so flags set after buildNotification still count.
 */
public final class NotificationBuilder {
    public ArrayList actions;
    public ArrayList persons;
    public ArrayList invisibleActions;
    public ArrayList people;
    public boolean showWhen;
    public boolean allowSystemActions;
    public boolean silent;
    public boolean localOnly;
    public Notification notification;
    public Context context;
    public String channelId;
    public int priority;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;

    public final Notification build() {
        // The channel-id constructor exists only from API 26, so channelId has no effect on older
        // devices.
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(this.context, this.channelId)
                : new Notification.Builder(this.context);
        builder.setSmallIcon(this.notification.icon)
                .setWhen(this.notification.when)
                .setShowWhen(this.showWhen)
                .setContentTitle(this.contentTitle)
                .setContentText(this.contentText)
                .setContentIntent(this.contentIntent)
                .setOngoing((this.notification.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setPriority(this.priority)
                .setLocalOnly(this.localOnly);
        // setSilent exists from API 31; older devices fall back to alerting only the first time
        // the notification is posted.
        if (this.silent) {
            if (Build.VERSION.SDK_INT >= 31) {
                builder.setSilent(true);
            } else {
                builder.setOnlyAlertOnce(true);
            }
        }
        return builder.build();
    }
}
