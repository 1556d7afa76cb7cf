/*
 * Each method is one kind of change; ControllerStateListener, for one, uses only the link state
 * and the volume and ignores the rest.
 */
package com.google.android.youtube.app.remote;

import java.util.List;

/**
 * Told of the changes of a remote control's link and of its screen's player.
 */
public interface RemoteControlEventListener {

  void onAvailabilityChanged(boolean isAvailable);

  void onConnectionStateChanged(RemoteControl.State state);

  void onVideoChanged(String videoId);

  void onQueueChanged(List queue);

  void onCleared();

  void onPlayerStateChanged(RemoteControl.RemotePlayerState state);

  void onSubtitlesChanged(boolean enabled);

  /**
   * RemoteControlImpl reports a volume only when it differs from the last one.
   */
  void onVolumeChanged(int volume);
}
