/*
 * Parses a JSON feed body. Each object in its entries array goes through
 * EntryConverter.convertEntry, and the paging counts and the previous and next links become the
 * Page's fields. A missing next link leaves nextUri null, which is what ends a feed for the paged
 * list controllers.
 */
package com.google.android.youtube.core.utils;

import android.net.Uri;

import com.google.android.youtube.core.converter.Converter;
import com.google.android.youtube.core.converter.EntryConverter;
import com.google.android.youtube.core.model.Page;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a feed page of the data server into a {@link Page} of models.
 */
public class EntryListConverter implements Converter {

  private final EntryConverter entryConverter;

  public EntryListConverter(EntryConverter entryConverter) {
    this.entryConverter = Preconditions.checkNotNull(entryConverter, "entryConverter can't be null");
  }

  /**
   * @param source the body of a feed response, as bytes
   */
  @Override
  public Object convert(Object source) {
    try {
      JSONObject feed = new JSONObject(new String((byte[]) source, EntryConverter.UTF_8));
      // Required: a body without an entries array fails, while the counts below default to 0 when
      // they are absent.
      JSONArray array = feed.getJSONArray("entries");
      List entries = new ArrayList(array.length());
      for (int i = 0; i < array.length(); i++) {
        entries.add(entryConverter.convertEntry(array.getJSONObject(i)));
      }
      return new Page(feed.optInt("totalResults"), feed.optInt("itemsPerPage"),
          feed.optInt("startIndex"), link(feed, "previous"), link(feed, "next"), entries);
    } catch (JSONException e) {
      // Any JSONException thrown inside the try is rethrown unchecked, with the cause kept.
      throw new IllegalArgumentException("bad feed", e);
    }
  }

  private static Uri link(JSONObject feed, String key) {
    // An absent key gives null rather than an empty Uri.
    return feed.has(key) ? Uri.parse(feed.optString(key)) : null;
  }
}
