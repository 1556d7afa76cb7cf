/*
 * An Exception that carries an ErrorReason beside its message and cause. Director builds one in
 * fail, keeps it until the next reset and hands it to its listener. reason is public and final, so
 * a listener can branch on it without reading the message.
 */
package com.google.android.youtube.core.player;

/**
 * Why the director could not play a video. The message is what the user is shown.
 */
public final class DirectorException extends Exception {

  public enum ErrorReason {
    /**
     * The video exists but cannot be played in its current state, e.g. while it is processing.
     */
    BAD_STATE,
    /**
     * No stream of the video can be played here.
     */
    NO_STREAMS,
    /**
     * The video could not be fetched: network failure, or the server refused it (private).
     */
    REQUEST_FAILED,
    /**
     * The media player failed on the stream.
     */
    PLAYER_ERROR,
    /**
     * The owner does not let this app play the video; the data server never says so.
     */
    BLOCKED_FOR_CLIENT_APP,
    /**
     * The owner does not let the video play outside its own site; the data server never says so.
     */
    EMBEDDING_DISABLED
  }

  public final ErrorReason reason;

  public DirectorException(ErrorReason reason, String message, Throwable cause) {
    // The message and cause go to Exception, so getMessage and getCause return them.
    super(message, cause);
    this.reason = reason;
  }
}
