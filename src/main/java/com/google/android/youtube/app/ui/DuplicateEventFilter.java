/*
 * Accepts activity events that have an action and whose target is a playable video. Within one run
 * it lets at most one event through for each group id and for each video id. reset clears both
 * sets.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.model.Event;
import com.google.android.youtube.core.utils.Predicate;

import java.util.HashSet;
import java.util.Set;

public final class DuplicateEventFilter implements Predicate {
  private final PlayableVideoFilter videoFilter = new PlayableVideoFilter();
  private final Set groupIds = new HashSet();
  private final Set videoIds = new HashSet();

  @Override
  public final boolean apply(Object item) {
    return accept((Event) item);
  }

  public final void reset() {
    groupIds.clear();
    videoIds.clear();
  }

  public final boolean accept(Event event) {
    // Events A (group g1, video v1), B (g1, v2) and C (no group, v1) in that order: A passes, B is
    // rejected because g1 was seen, and C is rejected because v1 was seen. A null group id never
    // blocks an event, but it is still added to the set.
    if ((event.action != null) && (event.targetIsVideo()) && (this.videoFilter.apply(event.targetVideo)) && ((event.groupId == null) || (!groupIds.contains(event.groupId))) && (!videoIds.contains(event.targetVideo.id))) {
        groupIds.add(event.groupId);
        videoIds.add(event.targetVideo.id);
        return true;
    }
    return false;
  }
}
