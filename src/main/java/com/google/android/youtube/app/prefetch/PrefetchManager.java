/*
 * Holds an in-memory map from video id to download status, guarded by this object's lock, and a
 * list of listeners. Every setStatus call updates the map and posts a ListenerNotifier to the main
 * looper, so listeners always run on the main thread even when the download thread changes a
 * status.
 */
package com.google.android.youtube.app.prefetch;

import android.os.Handler;
import android.os.Looper;

import com.google.android.youtube.core.transfer.Transfer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Knows the videos prefetched for offline watching and the state of their downloads. The
 * downloader reports each change through {@link #setStatus}; listeners then redraw their lists,
 * on the main thread.
 */
public final class PrefetchManager {

  /**
   * Raw map from video id to Transfer.Status; an absent id means not prefetched.
   */
  private final Map statuses = new HashMap();
  /**
   * Copy-on-write, so the notifier can iterate while listeners are added or removed.
   */
  private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
  private final Handler handler = new Handler(Looper.getMainLooper());

  /**
   * @return the state of the video's download, or null when it is not prefetched
   */
  public synchronized Transfer.Status getStatus(String videoId) {
    return (Transfer.Status) statuses.get(videoId);
  }

  /**
   * @return whether some download is still going on
   */
  public synchronized boolean isActive() {
    // Only RUNNING counts: a PENDING video, queued but not started, does not make this true.
    return statuses.containsValue(Transfer.Status.RUNNING);
  }

  /**
   * Records the state of a video's download; null forgets the video.
   */
  public void setStatus(String videoId, Transfer.Status status) {
    synchronized (this) {
      if (status == null) {
        statuses.remove(videoId);
      } else {
        statuses.put(videoId, status);
      }
    }
    // Posted outside the lock, once per call, even when the new status equals the old one.
    handler.post(new ListenerNotifier(listeners));
  }

  public void addListener(PrefetchListener listener) {
    // Adding a listener twice keeps one entry.
    listeners.addIfAbsent(listener);
  }

  public void removeListener(PrefetchListener listener) {
    listeners.remove(listener);
  }
}
