/*
 * Carries one panel request's answer back to RemoteControlPanel.onResult, together with the kind
 * and the video id fixed when the request was made.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.Callback;

/**
 * Hands the answer of one of the remote panel's requests back to it, marked with what was asked
 * for and for which video, so that answers about a video no longer shown are dropped.
 */
final class RemotePanelCallback implements Callback {

  private final RemoteControlPanel panel;
  private final int kind;
  /**
   * Fixed at creation, so onResult can tell an answer for an older video from one for the current
   * video.
   */
  private final String videoId;

  RemotePanelCallback(RemoteControlPanel panel, int kind, String videoId) {
    this.panel = panel;
    this.kind = kind;
    this.videoId = videoId;
  }

  @Override
  public void onResponse(Object request, Object response) {
    panel.onResult(kind, videoId, response);
  }

  /**
   * Without the thumbnail the panel stays black; without the tracks it offers no captions.
   */
  @Override
  public void onError(Object request, Exception exception) {
    // Only logged; the panel's state is left unchanged.
    L.error("Remote panel request failed", exception);
  }
}
