/*
 * Keeps whether HDMI is connected in connected and calls the listener when it changes. register
 * seeds the value from the sticky broadcast without notifying, and onReceive compares each later
 * broadcast with it. Until register runs, isConnected returns false.
 */
package com.google.android.youtube.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Follows whether an HDMI display is plugged in (the sticky HDMI_PLUGGED broadcast with its
 * boolean "state") while registered.
 */
public final class HdmiReceiver extends BroadcastReceiver {

  private static final String ACTION_HDMI_PLUGGED = "android.intent.action.HDMI_PLUGGED";

  private final Context context;
  private final HdmiStateListener listener;
  private boolean connected;

  public HdmiReceiver(Context context, HdmiStateListener listener) {
    this.context = context;
    this.listener = Preconditions.checkNotNull(listener, "listener can't be null");
  }

  public void register() {
    // The sticky intent, if any, holds the last plugged state. It is also delivered to onReceive,
    // where the equal value reports nothing.
    Intent sticky = context.registerReceiver(this, new IntentFilter(ACTION_HDMI_PLUGGED));
    if (sticky != null) {
      connected = sticky.getBooleanExtra("state", false);
    }
  }

  public void unregister() {
    context.unregisterReceiver(this);
  }

  public boolean isConnected() {
    return connected;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // A missing extra counts as unplugged.
    boolean plugged = intent.getBooleanExtra("state", false);
    if (plugged != connected) {
      connected = plugged;
      listener.onRemoteChanged();
    }
  }
}
