package com.google.android.youtube.app.remote;

import com.google.android.youtube.core.model.SubtitleTrack;
import com.google.android.youtube.core.model.Video;
import com.google.androud.youtube.R;

import java.util.Collections;
import java.util.List;

/**
 * A remote control before it is connected to any screen. It stays OFFLINE: with no screen to send
 * them to, commands are dropped, and as nothing changes it keeps no listeners.
 */
public final class RemoteControlImpl implements RemoteControl {

  @Override
  public boolean isConnected() {
    return false;
  }

  @Override
  public NamedScreen getRemoteDevice() {
    return null;
  }

  @Override
  public State getState() {
    return State.OFFLINE;
  }

  @Override
  public void addListener(RemoteControlEventListener listener) {
  }

  @Override
  public void removeListener(RemoteControlEventListener listener) {
  }

  @Override
  public void connect(NamedScreen screen, String videoId, long seekTo) {
  }

  @Override
  public void disconnect() {
  }

  @Override
  public void setVideoId(String videoId) {
  }

  @Override
  public String getVideoId() {
    return null;
  }

  @Override
  public List getVideoIds() {
    return Collections.EMPTY_LIST;
  }

  @Override
  public void play() {
  }

  @Override
  public void pause() {
  }

  @Override
  public void stop() {
  }

  @Override
  public void seekTo(int time) {
  }

  @Override
  public void setVolume(int percent) {
  }

  @Override
  public int getVolume() {
    return 0;
  }

  @Override
  public double getCurrentTime() {
    return 0;
  }

  @Override
  public RemotePlayerState getPlayerState() {
    return RemotePlayerState.UNCONFIRMED;
  }

  @Override
  public void queueVideo(String videoId) {
  }

  @Override
  public void unqueueVideo(String videoId) {
  }

  @Override
  public void setQueue(List videoIds) {
  }

  @Override
  public void clearQueue() {
  }

  @Override
  public boolean hasQueue() {
    return false;
  }

  @Override
  public boolean hasNext() {
    return false;
  }

  @Override
  public boolean hasPrevious() {
    return false;
  }

  @Override
  public boolean isVideoPlayable(Video video) {
    return false;
  }

  @Override
  public UnavailableReason getUnavailableReason(Video video) {
    return UnavailableReason.UNSPECIFIED;
  }

  @Override
  public boolean hasSubtitles() {
    return false;
  }

  @Override
  public void setSubtitleTrack(SubtitleTrack track) {
  }

  @Override
  public boolean isSeekable() {
    return false;
  }

  @Override
  public boolean isLive() {
    return false;
  }

  @Override
  public RemoteAdvertisement getAdvertisement() {
    return null;
  }

  @Override
  public void clearAdvertisement() {
  }

  @Override
  public void reportAdClickthrough() {
  }

  @Override
  public int getErrorMessageId() {
    return R.string.error_connecting_to_screen;
  }
}
