/*
 * Button listener for the unsubscribe dialog. Only the positive button acts, calling
 * requestSubscription(false) on the row holder; any other button does nothing.
 */
package com.google.android.youtube.app.adapter;

import android.content.DialogInterface;

/**
 * Answers the question whether to unsubscribe from a row's channel: yes unsubscribes.
 */
final class UnsubscribeConfirmationListener implements DialogInterface.OnClickListener {

  private final ChannelStoreViewHolder holder;

  UnsubscribeConfirmationListener(ChannelStoreViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      holder.requestSubscription(false);
    }
  }
}
