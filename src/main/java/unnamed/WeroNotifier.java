/*
 * Builds and posts the app's notifications through the system NotificationManager. On API 26 or
 * higher the constructor registers three channels first, because notifications on those releases
 * need an existing channel. buildNotification fills a NotificationBuilder whose tap opens
 * MainActivity. showRoomNotification uses it for an ongoing, silent, low-priority room
 * notification, which it also stores for WeroRoomService when showNotifications is set. Posting
 * goes through notifySafely.
 */
package unnamed;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.tordatro.wero_new.MainActivity;
import com.tordatro.wero_new.R;
import com.tordatro.wero_new.WeroRoomService;

import java.util.ArrayList;

public final class WeroNotifier {
   public final Context appContext;
   public final NotificationManager notificationManager;
   public String title;
   public String text;
   public boolean showNotifications;
   public boolean silent;

   public WeroNotifier(Context context) {
      // getClass on the context and on the service acts as a null check, so a null throws
      // NullPointerException here and not later.
      context.getClass();
      this.appContext = context.getApplicationContext();
      Object service = this.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
      service.getClass();
      this.notificationManager = (NotificationManager) service;
      this.title = "";
      this.text = "";
      if (Build.VERSION.SDK_INT >= 26) {
         this.notificationManager.createNotificationChannel(AudioUtils.createPrimaryChannel());
         this.notificationManager.createNotificationChannel(AudioUtils.createSecondaryChannel());
         this.notificationManager.createNotificationChannel(AudioUtils.createInOutChannel());
      }

   }

   public final NotificationBuilder buildNotification(String channelId, int icon, String title, String text, String tag, int requestCode) {
      NotificationBuilder builder = new NotificationBuilder();
      builder.actions = new ArrayList();
      builder.persons = new ArrayList();
      builder.invisibleActions = new ArrayList();
      builder.showWhen = true;
      builder.notification = new Notification();
      builder.context = this.appContext;
      builder.channelId = channelId;
      Notification notification = builder.notification;
      notification.when = System.currentTimeMillis();
      notification.audioStreamType = Notification.STREAM_DEFAULT;
      builder.priority = 0;
      builder.people = new ArrayList();
      builder.allowSystemActions = true;
      notification.icon = icon;
      // Title and text are cut to 5120 characters.
      boolean tooLong;
      // Example: a 6000-character title keeps characters 0 to 5119, while null or shorter values
      // pass unchanged.
      if (title != null && title.length() > 5120) {
         tooLong = true;
      } else {
         tooLong = false;
      }

      builder.contentTitle = tooLong ? title.subSequence(0, 5120) : title;
      if (text != null && text.length() > 5120) {
         tooLong = true;
      } else {
         tooLong = false;
      }

      builder.contentText = tooLong ? text.subSequence(0, 5120) : text;
      Intent intent = new Intent(this.appContext, MainActivity.class);
      intent.addFlags(805437440);
      if (tag != null) {
         intent.putExtra("Notification_Tag", tag);
      }

      // The request code keeps this pending intent apart from ones made with other codes.
      PendingIntent contentIntent = PendingIntent.getActivity(this.appContext, requestCode, intent, 201326592);
      contentIntent.getClass();
      builder.contentIntent = contentIntent;
      return builder;
   }

   public final void notifySafely(int id, Notification notification) {
      // Below API 33 posting needs no runtime permission; from 33 the POST_NOTIFICATIONS grant is
      // checked. A SecurityException thrown anyway is swallowed, so a refused post does nothing.
      if (Build.VERSION.SDK_INT < 33 || this.appContext.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
         try {
            this.notificationManager.notify(id, notification);
         } catch (SecurityException ignored) {
         }
      }

   }

   public final void showRoomNotification() {
      NotificationBuilder builder = this.buildNotification("wero_room", R.drawable.notfi, this.title, this.text, null, 1);
      // FLAG_ONGOING_EVENT keeps the user from swiping the room notification away.
      builder.notification.flags |= Notification.FLAG_ONGOING_EVENT;
      builder.priority = Notification.PRIORITY_LOW;
      builder.silent = true;
      Notification notification = builder.build();
      notification.getClass();
      // The notification is built every time but is stored and posted only when showNotifications
      // is set, always under id 1.
      if (this.showNotifications) {
         WeroRoomService.foregroundNotification = notification;
         this.notifySafely(1, notification);
      }

   }
}
