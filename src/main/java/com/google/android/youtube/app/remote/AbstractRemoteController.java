/*
 * Base for remote controls: it keeps a link State, starting OFFLINE, and the FailureReason of an
 * ERROR, and fans every change out to its RemoteControlEventListeners. Subclasses implement
 * onStart, onStop and playVideo and report through setState, setFailure, showError and the notify
 * methods, which call each listener in turn. hasNext and hasPrevious locate the current video in
 * the queue from getVideoIds and getVideoId.
 */
package com.google.android.youtube.app.remote;

import android.content.Context;
import android.widget.Toast;

import com.google.android.youtube.core.utils.Preconditions;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps a remote control's link state and failure and tells its listeners of every change.
 * The route manager starts the controller when its screen is picked and stops it when dropped.
 */
public abstract class AbstractRemoteController implements RemoteControl {

  /**
   * Null when the no-argument constructor was used, until setContext is called; showError needs
   * it.
   */
  private Context context;
  /**
   * A set, so a listener added twice is called once, and copy-on-write, so a listener may remove
   * itself while being notified.
   */
  private final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
  private State state = State.OFFLINE;
  /**
   * Set only by setFailure and cleared by any move to a state other than ERROR.
   */
  private FailureReason failure;

  protected AbstractRemoteController(Context context) {
    setContext(context);
  }

  /**
   * For a control made before it is handed the context its errors show in.
   */
  protected AbstractRemoteController() {
  }

  protected final void setContext(Context context) {
    this.context = Preconditions.checkNotNull(context, "context cannot be null");
  }

  /** Starts following the link to the screen. */
  protected abstract void onStart();

  /** Stops following the link; the controller sleeps unless it was disconnected. */
  protected abstract void onStop();

  protected abstract void playVideo(String videoId);

  @Override
  public final State getState() {
    return state;
  }

  @Override
  public final boolean isConnected() {
    return state == State.CONNECTED;
  }

  /**
   * @return why the controller is in ERROR, or null in any other state
   */
  public final FailureReason getFailure() {
    return failure;
  }

  @Override
  public final void addListener(RemoteControlEventListener listener) {
    listeners.add(Preconditions.checkNotNull(listener, "listener cannot be null"));
  }

  @Override
  public final void removeListener(RemoteControlEventListener listener) {
    listeners.remove(listener);
  }

  @Override
  public boolean hasNext() {
    List queue = getVideoIds();
    int index = queue.indexOf(getVideoId());
    // Example: queue [a, b, c] with b playing gives index 1, below 2, so true; with c playing,
    // index 2 gives false; a video not in the queue gives -1 and false. indexOf finds the first
    // copy of a repeated id.
    return index >= 0 && index < queue.size() - 1;
  }

  @Override
  public boolean hasPrevious() {
    // With the queue above, b gives 1 and true, a gives 0 and false, and a video not in the queue
    // gives -1 and false.
    return getVideoIds().indexOf(getVideoId()) > 0;
  }

  final void setState(State newState) {
    // Leaving ERROR drops the stale reason.
    if (newState != State.ERROR) {
      failure = null;
    }
    // Listeners hear only real changes; setting the same state twice notifies once.
    if (newState != state) {
      state = newState;
      for (Iterator i = listeners.iterator(); i.hasNext();) {
        ((RemoteControlEventListener) i.next()).onConnectionStateChanged(newState);
      }
    }
  }

  final void setFailure(FailureReason reason) {
    // Stored before the state changes, so listeners told of ERROR already find the reason through
    // getFailure; if the state was ERROR already, only the reason changes and no one is notified.
    failure = reason;
    setState(State.ERROR);
  }

  /**
   * Shows the error and leaves the controller in ERROR.
   */
  final void showError(ErrorMessage error) {
    // Needs the context set; the failure reason is left as it was.
    Toast.makeText(context, error.stringId, Toast.LENGTH_LONG).show();
    setState(State.ERROR);
  }

  final void notifyPlayerState(RemotePlayerState playerState) {
    // Player state, video, queue, subtitle and volume notifications are sent on every call, with
    // no check for change.
    for (Iterator i = listeners.iterator(); i.hasNext();) {
      ((RemoteControlEventListener) i.next()).onPlayerStateChanged(playerState);
    }
  }

  final void notifyVideoChanged(String videoId) {
    for (Iterator i = listeners.iterator(); i.hasNext();) {
      ((RemoteControlEventListener) i.next()).onVideoChanged(videoId);
    }
  }

  final void notifyQueueChanged(List queue) {
    for (Iterator i = listeners.iterator(); i.hasNext();) {
      ((RemoteControlEventListener) i.next()).onQueueChanged(queue);
    }
  }

  final void notifySubtitlesChanged(boolean enabled) {
    for (Iterator i = listeners.iterator(); i.hasNext();) {
      ((RemoteControlEventListener) i.next()).onSubtitlesChanged(enabled);
    }
  }

  final void notifyVolumeChanged(int volume) {
    for (Iterator i = listeners.iterator(); i.hasNext();) {
      ((RemoteControlEventListener) i.next()).onVolumeChanged(volume);
    }
  }
}
