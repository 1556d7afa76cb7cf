/*
 * Caches responses under predicates, bounded by count and guarded by the instance lock. put evicts
 * in insertion order, and find scans every entry.
 */
package com.google.android.youtube.core.cache;

import com.google.android.youtube.core.utils.Predicate;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Responses kept under the matcher of the request that produced them. A lookup returns the newest
 * response whose matcher accepts the request. Past the capacity the oldest entry goes.
 */
public final class Cache {

  private final int capacity;
  private final LinkedHashMap entries = new LinkedHashMap();

  public Cache(int capacity) {
    this.capacity = capacity;
  }

  public synchronized void put(Predicate matcher, Object response) {
    // A matcher already present keeps its place in the insertion-ordered map, and only its
    // response changes.
    entries.put(matcher, response);
    if (entries.size() > capacity) {
      Iterator oldest = entries.keySet().iterator();
      // The iterator's first key is the earliest inserted. With capacity 0, the entry just put is
      // removed at once.
      oldest.next();
      oldest.remove();
    }
  }

  /**
   * @return the response for the request, or null
   */
  public synchronized Object find(Object request) {
    Object found = null;
    for (Object entry : entries.entrySet()) {
      Map.Entry e = (Map.Entry) entry;
      if (((Predicate) e.getKey()).apply(request)) {
        // Later matches overwrite earlier ones, so the last matching entry in insertion order
        // wins; with no match the result is null.
        found = e.getValue();
      }
    }
    return found;
  }
}
