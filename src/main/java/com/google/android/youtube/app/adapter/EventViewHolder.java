/*
 * Binds one activity-feed row: the text line comes from the owning EventRenderer, and the video
 * part is handed to the video binder made for the same row view.
 */
package com.google.android.youtube.app.adapter;

import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.core.model.Event;
import com.google.androud.youtube.R;

/**
 * One activity-feed row: the event's line and its video part.
 */
final class EventViewHolder implements ViewBinder {

  private final EventRenderer renderer;
  private final View view;
  private final TextView actionText;
  private final View videoView;
  private final ViewBinder videoBinder;

  EventViewHolder(EventRenderer renderer, View view, ViewBinder videoBinder) {
    this.renderer = renderer;
    this.view = view;
    // The child views are looked up once here, so every later bind of the recycled row reuses
    // them.
    this.actionText = (TextView) view.findViewById(R.id.event_action);
    this.videoView = view.findViewById(R.id.event_video);
    this.videoBinder = videoBinder;
  }

  @Override
  public View bindView(int position, Object item) {
    Event event = (Event) item;
    String text = renderer.describe(event);
    actionText.setText(text);
    // Visibility is set on every bind because rows are recycled, and a row hidden for one event
    // must show again for the next.
    actionText.setVisibility(text == null ? View.GONE : View.VISIBLE);
    // Without a target video the video binder is skipped, so its views keep old data but stay
    // hidden.
    if (event.targetVideo == null) {
      videoView.setVisibility(View.GONE);
    } else {
      videoView.setVisibility(View.VISIBLE);
      videoBinder.bindView(position, event.targetVideo);
    }
    return view;
  }
}
