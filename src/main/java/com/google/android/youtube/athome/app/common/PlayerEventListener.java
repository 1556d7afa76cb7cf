package com.google.android.youtube.athome.app.common;

import android.support.place.connector.EventListener;
import android.support.place.rpc.RpcContext;

import com.google.android.youtube.athome.common.AtHomeVideoInfo;

/**
 * Base class for listeners who want to be notified of state change in remote player. A state change
 * on a remote device will result in an event and that event is dispatched onto the listener class.
 */
public class PlayerEventListener extends EventListener.Listener {

  /**
   * Every callback has an empty body, so subclasses override only the events they need.
   */
  public void onPlayerStateChanged(AtHomePlayerState state, RpcContext context) {}

  public void onVideoProgress(int currentTime, RpcContext context) {}

  public void onVolumeChanged(int volume, RpcContext context) {}

  public void onScreenNameChanged(String screenName, RpcContext context) {}

  public void onVideoInfoChanged(AtHomeVideoInfo videoInfo, RpcContext context) {}
}
