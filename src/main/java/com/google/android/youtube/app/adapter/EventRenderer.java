/*
 * Builds activity-feed rows on top of a wrapped video renderer factory. createRenderer pairs each
 * row's video binder with an EventViewHolder, which calls back into describe for the text line.
 * addAll passes only the events' non-null target videos on, so the wrapped factory sees videos and
 * never events. The text is a string resource chosen by the event's action and filled with the
 * last path segment of the subject URI.
 */
package com.google.android.youtube.app.adapter;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.core.model.Event;
import com.google.android.youtube.core.utils.Preconditions;
import com.google.androud.youtube.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders an activity-feed {@link Event}: a line telling who did what, and the target video
 * through the given video renderers; a row without a target video hides the video part.
 */
public final class EventRenderer implements RendererFactory {

  private final Resources resources;
  private final RendererFactory videoRenderer;

  public EventRenderer(Resources resources, RendererFactory videoRenderer) {
    this.resources = Preconditions.checkNotNull(resources, "resources can't be null");
    this.videoRenderer = Preconditions.checkNotNull(videoRenderer, "videoRenderer can't be null");
  }

  @Override
  public ViewBinder createRenderer(View view, ViewGroup root) {
    // The video binder is made from the same row view and root, so both binders work on one
    // inflated row.
    return new EventViewHolder(this, view, videoRenderer.createRenderer(view, root));
  }

  /**
   * Hands the events' target videos to the video renderers.
   */
  @Override
  public void addAll(Iterable events) {
    List videos = new ArrayList();
    for (Object item : events) {
      Event event = (Event) item;
      // Events without a target video are dropped, so the list handed on can be shorter: three
      // events with one lacking a video pass two videos.
      if (event.targetVideo != null) {
        videos.add(event.targetVideo);
      }
    }
    videoRenderer.addAll(videos);
  }

  /**
   * @return the line telling of the event, or null for an action this client does not know
   */
  String describe(Event event) {
    // Null comes back only for a null action, and the row holder then hides the text line; any
    // other action not listed below gets the recommended line.
    if (event.action == null) {
      return null;
    }
    // A null subject URI becomes an empty string, so the format strings still get an argument.
    String subject = event.subjectUri == null ? "" : event.subjectUri.getLastPathSegment();
    switch (event.action) {
      case VIDEO_UPLOADED:
        return resources.getString(R.string.event_video_uploaded, subject);
      case VIDEO_FAVORITED:
        return resources.getString(R.string.event_video_favorited, subject);
      case USER_SUBSCRIBED:
        // Only the subscription line takes a second argument, the event's target.
        return resources.getString(R.string.event_user_subscribed, subject, event.target);
      default:
        return resources.getString(R.string.event_video_recommended);
    }
  }
}
