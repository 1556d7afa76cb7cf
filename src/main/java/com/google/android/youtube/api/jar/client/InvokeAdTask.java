/*
 * Forwards a click to the ad overlay's callback only when one is set and the overlay is showing;
 * otherwise run does nothing.
 */
package com.google.android.youtube.api.jar.client;

import android.os.RemoteException;

import com.google.android.youtube.player.internal.RuntimeRemoteException;

final class InvokeAdTask
  implements Runnable
{
  final AdOverlay adOverlay;

  InvokeAdTask(AdOverlay adOverlay)
  {
    this.adOverlay = adOverlay;
  }

  @Override
  public final void run()
  {
    if ((this.adOverlay.callback != null) && (this.adOverlay.isShowing()))
    {
      try
      {
        this.adOverlay.callback.onClick();
      }
      catch (RemoteException e)
      {
        // Runnable.run cannot throw RemoteException, so it is rewrapped.
        throw new RuntimeRemoteException(e);
      }
    }
  }
}
