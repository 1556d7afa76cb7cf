/*
 * parse checks the URI and takes the ids from v, or else from the comma list video_ids. It picks
 * the start time from the t query parameter, or else from a t= fragment, and keeps the remaining
 * query parameters. parseTime turns the time into milliseconds: it first reads it as a decimal
 * number of seconds, and only when that fails as h, m and s parts.
 */
package com.google.android.youtube.core.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A watch URI taken apart: {@code watch?v=ID} or {@code watch?video_ids=A,B,C}, an optional start
 * time {@code t} (in the query or the fragment, as seconds "90" or "61.0", or as "1h2m3s"), and the
 * other query parameters.
 */
public final class ParsedWatchUri {

  private static final Pattern TIME = Pattern.compile("(?:(\\d+)h)?(?:(\\d+)m)?(?:(\\d+)s)?");

  /**
   * At least one id.
   */
  public final List videoIds;
  /**
   * In milliseconds; 0 when the URI gives none.
   */
  public final int startTime;
  /**
   * The query parameters other than v, video_ids and t.
   */
  public final Map params;

  private ParsedWatchUri(List videoIds, int startTime, Map params) {
    this.videoIds = videoIds;
    this.startTime = startTime;
    this.params = params;
  }

  /**
   * @throws ParseException when the URI is null, not hierarchical, names no video or has a bad
   *     start time
   */
  public static ParsedWatchUri parse(Uri uri) throws ParseException {
    // Query access on an opaque URI such as mailto:x throws UnsupportedOperationException, so such
    // URIs are rejected here.
    if (uri == null || uri.isOpaque()) {
      throw new ParseException("not a watch uri: " + uri, 0);
    }
    List ids = new ArrayList();
    String v = uri.getQueryParameter("v");
    String list = uri.getQueryParameter("video_ids");
    // v wins: video_ids is read only when v is missing or empty.
    if (!TextUtils.isEmpty(v)) {
      ids.add(v);
    } else if (!TextUtils.isEmpty(list)) {
      // Blank parts are skipped and the rest are trimmed, so "a, ,b " gives [a, b].
      for (String id : Arrays.asList(list.split(","))) {
        if (id.trim().length() > 0) {
          ids.add(id.trim());
        }
      }
    }
    if (ids.isEmpty()) {
      throw new ParseException("no video id in " + uri, 0);
    }
    String t = uri.getQueryParameter("t");
    String fragment = uri.getFragment();
    // A t query parameter wins over the fragment; "#t=1m30s" yields "1m30s".
    if (t == null && fragment != null && fragment.startsWith("t=")) {
      t = fragment.substring(2);
    }
    Map params = new HashMap();
    for (String name : uri.getQueryParameterNames()) {
      if (!name.equals("v") && !name.equals("video_ids") && !name.equals("t")) {
        // Only the first value of a repeated name is kept.
        params.put(name, uri.getQueryParameter(name));
      }
    }
    return new ParsedWatchUri(ids, t == null ? 0 : parseTime(t), params);
  }

  /**
   * For example "90" and "1m30s" give 90000, "61.5" gives 61500.
   */
  private static int parseTime(String t) throws ParseException {
    try {
      // Any string that Float accepts is handled here; the cast drops fractions of a millisecond.
      return (int) (Float.parseFloat(t) * 1000);
    } catch (NumberFormatException e) {
      Matcher m = TIME.matcher(t);
      // Every part of TIME is optional, so it also matches "", which the length check rejects.
      if (t.length() == 0 || !m.matches()) {
        throw new ParseException("bad start time " + t, 0);
      }
      int seconds = 0;
      for (int i = 1; i <= 3; i++) {
        // Hours, minutes and seconds are folded in order: "1h2m3s" gives 1, then 62, then 3723
        // seconds, so 3723000 ms.
        seconds = seconds * 60 + (m.group(i) == null ? 0 : Integer.parseInt(m.group(i)));
      }
      return seconds * 1000;
    }
  }
}
