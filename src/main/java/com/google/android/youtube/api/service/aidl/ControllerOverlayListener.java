/*
 * Lists the fifteen user actions that the client's controls report to the service. The proxy
 * numbers the transactions by this declaration order, so adding or reordering a call here must be
 * matched in both the proxy's codes and the stub's switch.
 */
package com.google.android.youtube.api.service.aidl;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.youtube.core.model.SubtitleTrack;

/**
 * Service-side receiver of what the user does with the client's player controls.
 */
public interface ControllerOverlayListener extends IInterface {

  void onPlay() throws RemoteException;

  void onPause() throws RemoteException;

  /**
   * A position is an int of milliseconds, so it tops out at 2147483647 ms, about 596 hours.
   */
  void onSeekTo(int positionMillis) throws RemoteException;

  void onNext() throws RemoteException;

  void onPrevious() throws RemoteException;

  void onReplay() throws RemoteException;

  void onRetry() throws RemoteException;

  /**
   * The flag crosses the binder as the int 1 or 0.
   */
  void onToggleFullscreen(boolean fullscreen) throws RemoteException;

  void onToggleHq() throws RemoteException;

  void onToggleCc() throws RemoteException;

  void onScrubbingStart() throws RemoteException;

  void onShowControls() throws RemoteException;

  void onHideControls() throws RemoteException;

  void onSubtitleTracksRequested() throws RemoteException;

  /**
   * The track may be null; it is then sent as a 0 marker with no track data.
   */
  void onSelectSubtitleTrack(SubtitleTrack track) throws RemoteException;
}
