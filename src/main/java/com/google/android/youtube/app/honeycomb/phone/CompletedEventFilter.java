/*
 * Keeps live events that are completed and whose video duration is nonzero. LiveEventsLayer uses
 * it for its second feed, so events still running or with zero duration are left out.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.core.model.LiveEvent;
import com.google.android.youtube.core.utils.Predicate;

final class CompletedEventFilter implements Predicate {
  final LiveEventsLayer owner;

  CompletedEventFilter(LiveEventsLayer owner) {
    this.owner = owner;
  }

  @Override
  public final boolean apply(Object item) {
    LiveEvent event = (LiveEvent) item;
    return (event.status == LiveEvent.Status.COMPLETED) && (event.video.duration != 0);
  }
}
