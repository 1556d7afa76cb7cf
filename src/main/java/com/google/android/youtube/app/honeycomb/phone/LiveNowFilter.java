/*
 * Keeps only live events that report themselves as live now. LiveEventsLayer uses it for its first
 * feed.
 */
package com.google.android.youtube.app.honeycomb.phone;

import com.google.android.youtube.core.model.LiveEvent;
import com.google.android.youtube.core.utils.Predicate;

final class LiveNowFilter implements Predicate {

  final LiveEventsLayer owner;

  LiveNowFilter(LiveEventsLayer owner) {
    this.owner = owner;
  }

  @Override
  public final boolean apply(Object item) {
    LiveEvent event = (LiveEvent) item;
    return event.isLiveNow();
  }
}
