/*
 * Keeps the last dock state in dockState and calls the listener when it changes. register reads
 * the current state from the sticky broadcast without notifying, and onReceive compares each later
 * broadcast with it. register must come before unregister, and getDockState follows the device
 * only while registered.
 */
package com.google.android.youtube.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Follows the device's dock state (the sticky dock broadcast) while registered.
 */
public final class DockReceiver extends BroadcastReceiver {

  private final Context context;
  private final DockStateListener listener;
  private int dockState;

  public DockReceiver(Context context, DockStateListener listener) {
    this.context = context;
    this.listener = Preconditions.checkNotNull(listener, "listener can't be null");
  }

  public void register() {
    // For a sticky broadcast, registerReceiver returns the last one sent, or null if none has
    // been. That intent is also delivered to onReceive, where the equal state reports nothing.
    Intent sticky = context.registerReceiver(this, new IntentFilter(Intent.ACTION_DOCK_EVENT));
    if (sticky != null) {
      dockState = sticky.getIntExtra(Intent.EXTRA_DOCK_STATE, Intent.EXTRA_DOCK_STATE_UNDOCKED);
    }
  }

  public void unregister() {
    context.unregisterReceiver(this);
  }

  /**
   * @return one of the Intent.EXTRA_DOCK_STATE_* values; 0 when undocked
   */
  public int getDockState() {
    return dockState;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // A broadcast without the extra counts as undocked.
    int state = intent.getIntExtra(Intent.EXTRA_DOCK_STATE, Intent.EXTRA_DOCK_STATE_UNDOCKED);
    if (state != dockState) {
      dockState = state;
      listener.onDockStateChanged();
    }
  }
}
