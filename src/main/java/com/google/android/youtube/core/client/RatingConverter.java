/*
 * Decodes a rating response body from UTF-8 JSON into an Optional Boolean, and turns any JSON
 * parse failure into an IllegalArgumentException.
 */
package com.google.android.youtube.core.client;

import com.google.android.youtube.core.async.Optional;
import com.google.android.youtube.core.converter.Converter;
import com.google.android.youtube.core.converter.EntryConverter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the signed-in user's rating of a video: true for a like, false for a dislike, empty
 * when the user hasn't rated it.
 */
final class RatingConverter implements Converter {

  @Override
  public final Object convert(Object source) {
    try {
      JSONObject rating = new JSONObject(new String((byte[]) source, EntryConverter.UTF_8));
      // A missing or JSON-null "value" gives Optional.of(null), and any string other than "like",
      // such as "dislike", gives false.
      return Optional.of(rating.isNull("value") ? null
          : Boolean.valueOf("like".equals(rating.getString("value"))));
    } catch (JSONException e) {
      throw new IllegalArgumentException("bad rating", e);
    }
  }
}
