/*
 * Declares only the ErrorReason enum. Reasons arrive by name, so each constant's name is part of
 * what the service and this side must agree on.
 */
package com.google.android.youtube.player;

/**
 * A player embedded in another app's screen. Holds the reasons a video can fail to play there;
 * the player service sends one by its name (the names of the watch screen's
 * {@link com.google.android.youtube.core.player.DirectorException.ErrorReason}, plus UNKNOWN).
 */
public interface YouTubePlayer {

  enum ErrorReason {
    BAD_STATE,
    NO_STREAMS,
    REQUEST_FAILED,
    PLAYER_ERROR,
    BLOCKED_FOR_CLIENT_APP,
    EMBEDDING_DISABLED,
    UNKNOWN
  }
}
