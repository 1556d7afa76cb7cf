package com.google.android.youtube.app.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handles Message sent to fill in the elapsed time of the current video.
 */
/* package */ final class RemoteQueueTimeHandler extends Handler {

  /* package */ final RemoteQueueVideoHolder holder;
  /* package */ final RemoteQueueAdapter owner;

  /* package */ RemoteQueueTimeHandler(RemoteQueueVideoHolder holder, Looper mainLooper,
      RemoteQueueAdapter owner) {
    super(mainLooper);
    this.holder = holder;
    this.owner = owner;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        // Refresh the time bar and schedule the next refresh in one second.
        holder.updateTime(msg.arg1);
        // Each message schedules the next one with the same max time. The loop runs until bindView
        // removes what 0 messages or the row leaves the window; a later bind starts it again.
        if (holder.timeBar.getWindowToken() != null) {
          holder.handler.sendMessageDelayed(
              Message.obtain(this, 0,
                  msg.arg1, msg.arg2), 1000);
        }
        break;
      default:
        break;
    }
  }
}
