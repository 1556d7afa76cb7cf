/*
 * Relays each ControllerListener event to a ControllerOverlayListener service by calling the
 * same-named method with the same argument. Every relay first checks that the service is still
 * set, so after release all events are dropped without error. Every RemoteException from the
 * service is rethrown as IllegalStateException, so these methods need not declare it. The
 * constructor needs a non-null service, and release is the only way the reference becomes null.
 */
package com.google.android.youtube.api.jar.client;

import android.os.RemoteException;

import com.google.android.youtube.api.service.aidl.ControllerOverlayListener;
import com.google.android.youtube.core.model.SubtitleTrack;
import com.google.android.youtube.core.player.overlay.ControllerListener;
import com.google.android.youtube.core.utils.Preconditions;

final class ServiceOverlayListener
  implements ControllerListener
{
  /**
   * Not final because release clears it to stop relaying.
   */
  private ControllerOverlayListener service;

  public ServiceOverlayListener(ControllerOverlayListener service)
  {
    // checkNotNull rejects a null argument with the given message and returns the value, so a
    // freshly built listener relays events.
    this.service = Preconditions.checkNotNull(service, "service cannot be null");
  }

  @Override
  public final void onPlay()
  {
    // Skipped once release has cleared the field; the event is then dropped with no error.
    if (this.service != null)
    {
      try
      {
        this.service.onPlay();
      }
      catch (RemoteException e)
      {
        // This method declares no checked exceptions, so the RemoteException is rethrown unchecked
        // with the original as its cause.
        throw new IllegalStateException(e);
      }
    }
  }

  @Override
  public final void onSeekTo(int position)
  {
    if (this.service != null)
    {
      try
      {
        // The position is passed through unchanged; no range check happens here.
        this.service.onSeekTo(position);
      }
      catch (RemoteException e)
      {
        throw new IllegalStateException(e);
      }
    }
  }

  @Override
  public final void onSelectSubtitleTrack(SubtitleTrack track)
  {
    if (this.service != null)
    {
      try
      {
        // The SubtitleTrack is forwarded as given, including null.
        this.service.onSelectSubtitleTrack(track);
      }
      catch (RemoteException e)
      {
        throw new IllegalStateException(e);
      }
    }
  }

  @Override
  public final void onPause()
  {
    if (this.service != null)
    {
      try
      {
        this.service.onPause();
      }
      catch (RemoteException e)
      {
        throw new IllegalStateException(e);
      }
    }
  }

  @Override
  public final void onToggleFullscreen(boolean fullscreen)
  {
    if (this.service != null)
    {
      try
      {
        // The fullscreen flag is relayed as given; this class keeps no state of its own about it.
        this.service.onToggleFullscreen(fullscreen);
      }
      catch (RemoteException e)
      {
        throw new IllegalStateException(e);
      }
    }
  }

  @Override
  public final void onScrubbingStart()
  {
    if (this.service != null)
    {
      try
      {
        this.service.onScrubbingStart();
      }
      catch (RemoteException e)
      {
        throw new IllegalStateException(e);
      }
    }
  }

  @Override
  public final void onNext()
  {
    if (this.service != null)
    {
      try
      {
        this.service.onNext();
      }
      catch (RemoteException e)
      {
        throw new IllegalStateException(e);
      }
    }
  }

  @Override
  public final void onPrevious()
  {
    if (this.service != null)
    {
      try
      {
        this.service.onPrevious();
      }
      catch (RemoteException e)
      {
        throw new IllegalStateException(e);
      }
    }
  }

  @Override
  public final void onReplay()
  {
    if (this.service != null)
    {
      try
      {
        this.service.onReplay();
      }
      catch (RemoteException e)
      {
        throw new IllegalStateException(e);
      }
    }
  }

  @Override
  public final void onRetry()
  {
    if (this.service != null)
    {
      try
      {
        this.service.onRetry();
      }
      catch (RemoteException e)
      {
        throw new IllegalStateException(e);
      }
    }
  }

  @Override
  public final void onToggleHq()
  {
    if (this.service != null)
    {
      try
      {
        this.service.onToggleHq();
      }
      catch (RemoteException e)
      {
        throw new IllegalStateException(e);
      }
    }
  }

  @Override
  public final void onToggleCc()
  {
    if (this.service != null)
    {
      try
      {
        this.service.onToggleCc();
      }
      catch (RemoteException e)
      {
        throw new IllegalStateException(e);
      }
    }
  }

  @Override
  public final void onShowControls()
  {
    if (this.service != null)
    {
      try
      {
        this.service.onShowControls();
      }
      catch (RemoteException e)
      {
        throw new IllegalStateException(e);
      }
    }
  }

  @Override
  public final void onHideControls()
  {
    if (this.service != null)
    {
      try
      {
        this.service.onHideControls();
      }
      catch (RemoteException e)
      {
        throw new IllegalStateException(e);
      }
    }
  }

  @Override
  public final void onSubtitleTracksRequested()
  {
    if (this.service != null)
    {
      try
      {
        this.service.onSubtitleTracksRequested();
      }
      catch (RemoteException e)
      {
        throw new IllegalStateException(e);
      }
    }
  }

  /**
   * Detaches the service: every relay method checks for null, so events after this call do
   * nothing, and since there is no setter the listener cannot be reattached.
   */
  public final void release()
  {
    this.service = null;
  }
}
