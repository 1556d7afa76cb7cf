/*
 * Shows and removes the single ongoing notification for a video playing on a remote screen. The
 * notification holds the video title, the connected screen's name and an optional thumbnail. Its
 * icon depends on whether the media route is a cast route. Tapping it opens either the remote
 * queue screen or the video itself. Repeated calls for the same video are ignored until cancel
 * resets the remembered id.
 */
package com.google.android.youtube.app.remote;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.widget.RemoteViews;

import com.google.android.youtube.core.L;
import com.google.androud.youtube.R;

final class ConnectionNotifier {

  /**
   * Every notification uses this one id, so each show replaces the previous notification instead
   * of stacking.
   */
  private static final int NOTIFICATION_ID = 1000;

  final RemoteSessionManager controller;
  private final NotificationManager notificationManager;
  /**
   * Id of the video now shown; null after cancel, which lets the same video be shown again.
   */
  private String currentVideoId;

  public ConnectionNotifier(RemoteSessionManager controller) {
    this.controller = controller;
    notificationManager = (NotificationManager) controller.context
        .getSystemService(Context.NOTIFICATION_SERVICE);
  }

  public final void show(String videoId, String title, Bitmap thumbnail) {
    // A null videoId throws here, because equals is called on it.
    if (videoId.equals(currentVideoId)) return;
    currentVideoId = videoId;

    int resourceIcon = controller.mediaRouteManager
        .isCastRoute() ? R.drawable.ic_notification_cast
        : R.drawable.ic_notification_athome;

    long when = System.currentTimeMillis();
    Notification notification = new Notification(resourceIcon, title, when);
    // Ongoing together with no-clear keeps the notification from being swiped or cleared away
    // while the session lasts.
    notification.flags |= Notification.FLAG_ONGOING_EVENT;
    notification.flags |= Notification.FLAG_NO_CLEAR;
    RemoteViews contentView = new RemoteViews(
        controller.context.getPackageName(), R.layout.notification_item);
    contentView.setTextViewText(R.id.title, title);
    CharSequence screenInfo;
    if (controller.remoteControl != null
        && controller.remoteControl.getRemoteDevice() != null) {
      screenInfo = Html.fromHtml(controller.resources
          .getString(R.string.now_playing_on_screen,
              controller.remoteControl.getRemoteDevice().getName()));
    } else {
      L.warn("We should be connected to a screen, but the value is null");
      screenInfo = "";
    }
    contentView.setTextViewText(R.id.screen_info, screenInfo);
    notification.contentView = contentView;

    Intent intent;
    // With a queue, the intent opens the app's launcher entry with the "REMOTE" guide selection;
    // otherwise it views the video's watch page.
    if (controller.remoteControl != null && controller.remoteControl.hasQueue()) {
      intent = new Intent();
      intent.addCategory(Intent.CATEGORY_LAUNCHER);
      intent.putExtra("guide_selection", "REMOTE");
    } else {
      intent = new Intent(Intent.ACTION_VIEW,
          Uri.parse("http://www.youtube.com/watch?v=" + videoId));
    }
    intent.setPackage(controller.context.getPackageName());
    intent.setFlags(intent.getFlags()
        | Intent.FLAG_ACTIVITY_SINGLE_TOP);

    // Request code 0 with FLAG_CANCEL_CURRENT makes each show replace the earlier PendingIntent,
    // so the tap target follows the current video.
    PendingIntent contentIntent = PendingIntent
        .getActivity(controller.context, 0, intent,
            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    notification.contentIntent = contentIntent;

    if (thumbnail != null) {
      // contentView is already attached to the notification, so setting the bitmap here still
      // takes effect before notify.
      contentView.setImageViewBitmap(R.id.thumbnail, thumbnail);
    }

    notificationManager.notify(NOTIFICATION_ID, notification);
  }

  public final void cancel() {
    currentVideoId = null;
    notificationManager.cancel(NOTIFICATION_ID);
  }
}
