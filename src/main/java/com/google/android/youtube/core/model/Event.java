/*
 * Immutable activity event; targetIsVideo decides whether target is read as a video id, and it is
 * false both for USER_SUBSCRIBED and for a null action.
 */
package com.google.android.youtube.core.model;

import android.net.Uri;

/**
 * An entry of a user's activity feed: someone did something to a video or a channel.
 */
public final class Event {

  /**
   * Constant names must match the feed's action strings exactly, since EntryConverter looks them
   * up by name().
   */
  public enum Action {
    VIDEO_UPLOADED,
    VIDEO_RECOMMENDED,
    VIDEO_FAVORITED,
    USER_SUBSCRIBED
  }

  /**
   * Null when the feed names an action this client does not know.
   */
  public final Action action;
  /**
   * The user who acted; the avatar comes from this profile.
   */
  public final Uri subjectUri;
  /**
   * What was acted on: a video id when {@link #targetIsVideo()}, else a channel's username.
   */
  public final String target;
  /**
   * The target video; null if it is not a video or could not be loaded.
   */
  public final Video targetVideo;
  /**
   * Events of one group tell of the same thing; null when the event has no group.
   */
  public final String groupId;

  public Event(Action action, Uri subjectUri, String target, Video targetVideo, String groupId) {
    this.action = action;
    this.subjectUri = subjectUri;
    this.target = target;
    this.targetVideo = targetVideo;
    this.groupId = groupId;
  }

  /**
   * @return whether the action is about a video rather than a channel
   */
  public boolean targetIsVideo() {
    // E.g. VIDEO_FAVORITED gives true, while USER_SUBSCRIBED and a null action give false, so an
    // unknown action's target is never read as a video id.
    return action != null && action != Action.USER_SUBSCRIBED;
  }
}
