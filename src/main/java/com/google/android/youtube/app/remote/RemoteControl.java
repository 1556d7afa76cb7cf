/*
 * Listeners added with addListener hear through RemoteControlEventListener, and the getters report
 * the last known state. In RemoteControlImpl, commands sent while not connected are dropped,
 * except the video, which waits for the connection.
 */
package com.google.android.youtube.app.remote;

import com.google.android.youtube.core.model.SubtitleTrack;
import com.google.android.youtube.core.model.Video;

import java.util.List;

/**
 * Controls the player of a remote screen. Times are in milliseconds.
 */
public interface RemoteControl {

  /** The link to the screen. */
  enum State { SLEEP, CONNECTING, CONNECTED, OFFLINE, ERROR }

  /** The screen's player, as last reported. */
  enum RemotePlayerState { UNCONFIRMED, PLAYING, PAUSED, ERROR, ENDED, BUFFERING, ADVERTISEMENT }

  /** Why a video can't be played on the screen. */
  enum UnavailableReason { PRIVATE, UNSPECIFIED }

  boolean isConnected();

  /**
   * @return the screen being controlled
   */
  NamedScreen getRemoteDevice();

  State getState();

  void addListener(RemoteControlEventListener listener);

  void removeListener(RemoteControlEventListener listener);

  /**
   * Connects to the screen and plays the video there from seekTo.
   */
  void connect(NamedScreen screen, String videoId, long seekTo);

  void disconnect();

  /**
   * Plays the video on the screen.
   */
  void setVideoId(String videoId);

  String getVideoId();

  /**
   * @return the screen's queue of video ids
   */
  List getVideoIds();

  void play();

  void pause();

  void stop();

  /**
   * An int of milliseconds here, while connect takes a long and getCurrentTime returns a double.
   */
  void seekTo(int time);

  /**
   * A percent; MediaRouteManager gives its routes a maximum volume of 100 to match.
   */
  void setVolume(int percent);

  int getVolume();

  double getCurrentTime();

  RemotePlayerState getPlayerState();

  void queueVideo(String videoId);

  void unqueueVideo(String videoId);

  void setQueue(List videoIds);

  void clearQueue();

  boolean hasQueue();

  boolean hasNext();

  boolean hasPrevious();

  /**
   * RemoteControlImpl refuses only private videos, and getUnavailableReason reports PRIVATE for
   * them and UNSPECIFIED otherwise.
   */
  boolean isVideoPlayable(Video video);

  UnavailableReason getUnavailableReason(Video video);

  boolean hasSubtitles();

  void setSubtitleTrack(SubtitleTrack track);

  boolean isSeekable();

  boolean isLive();

  RemoteAdvertisement getAdvertisement();

  void clearAdvertisement();

  void reportAdClickthrough();

  /**
   * @return the string shown when the screen's player fails
   */
  int getErrorMessageId();
}
