/*
 * Handles a tap on a queue row's play button by asking the remote control to play the video whose
 * id is the button's tag, then logging an analytics event.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;

/* package */ final class RemoteQueuePlayClickListener implements View.OnClickListener {

  /* package */ final RemoteQueueVideoHolder holder;
  /* package */ final RemoteQueueAdapter owner;

  /* package */ RemoteQueuePlayClickListener(RemoteQueueVideoHolder holder,
      RemoteQueueAdapter owner) {
    this.holder = holder;
    this.owner = owner;
  }
  /** Called when the view is clicked. */
  @Override
  public void onClick(View view) {
    holder.owner.remoteControl.setVideoId((String) view.getTag());
    holder.owner.analytics.trackEvent("RemoteQueuePlayVideo");
  }
}
