/*
 * Declares the callbacks the player service makes on the client's embedded player over binder. A
 * proxy or stub carries each call across processes, and any call may throw RemoteException when
 * the transport fails.
 */
package com.google.android.youtube.api.jar.client;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * What the player service tells the client's embedded player over binder, in the order of their
 * codes 1 to 19 (see ApiPlayerClientStub).
 */
public interface ApiPlayerClient extends IInterface {

  /**
   * Declaration order is wire order: this is code 1 and each following method takes the next code,
   * so onError is 9 and reportStopped 19. Moving or inserting a method shifts every later code.
   */
  void onLoading() throws RemoteException;

  void onLoaded() throws RemoteException;

  void onPlaying() throws RemoteException;

  void onPaused() throws RemoteException;

  void onVideoLoaded(String videoId, String playlistId, int playlistIndex, int playlistSize,
      boolean hasNext, boolean hasPrevious) throws RemoteException;

  void onBuffering() throws RemoteException;

  void onEnded() throws RemoteException;

  void onStopped() throws RemoteException;

  /**
   * @param reason the name of a {@link com.google.android.youtube.player.YouTubePlayer.ErrorReason}
   */
  void onError(String reason) throws RemoteException;

  void onVideoSizeChanged(int width, int height) throws RemoteException;

  void onBufferingEnded(int positionMillis) throws RemoteException;

  void onApiReady() throws RemoteException;

  void onDimensionsChanged(int width, int height) throws RemoteException;

  void onPlayingChanged(boolean playing, int timeMillis) throws RemoteException;

  void onPlaybackRateChanged(int rate) throws RemoteException;

  void onFullscreenChanged(boolean fullscreen) throws RemoteException;

  /**
   * The three report calls come last, as codes 17 to 19, after all the state and change callbacks.
   */
  void reportLoading() throws RemoteException;

  void reportPlaying() throws RemoteException;

  void reportStopped() throws RemoteException;
}
