/*
 * Broadcast receiver that its owning watch activity registers and unregisters around connectivity
 * changes. On each real change it posts a DeferredWatchRunnable to the player view's message queue
 * instead of acting inside onReceive.
 */
package com.google.android.youtube.app.honeycomb;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Watches the network connection while the watch screen is started. When it changes, the player
 * picks its stream again and the controls follow, after the broadcast has returned.
 */
final class ConnectivityReceiver extends BroadcastReceiver {
  final BaseWatchActivity activity;

  private ConnectivityReceiver(BaseWatchActivity activity) {
    this.activity = activity;
  }

  ConnectivityReceiver(BaseWatchActivity activity, byte b) {
    this(activity);
  }

  public final void register() {
    // CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the last one at once;
    // onReceive filters out that delivery.
    activity.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }

  public final void unregister() {
    // Must be paired with an earlier register; the platform throws IllegalArgumentException for a
    // receiver that is not registered.
    activity.unregisterReceiver(this);
  }

  @Override
  public final void onReceive(Context context, Intent intent) {
    // The sticky broadcast replayed on register tells of no change.
    if (!isInitialStickyBroadcast()) {
      activity.getPlayerView().post(new DeferredWatchRunnable(this));
    }
  }
}
