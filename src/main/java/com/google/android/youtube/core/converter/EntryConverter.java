/*
 * Parses data-server responses. convert decodes the UTF-8 bytes into a JSONObject and hands it to
 * convertEntry, which dispatches on the "kind" string to build one model object. It recurses for
 * artist tapes and delegates every video, including nested ones, to toVideo. Small static helpers
 * map JSON nulls to Java nulls, strings to Uris, arrays to lists and UTC stamps to Dates.
 * Malformed fields surface as JSONException, which convert turns into IllegalArgumentException.
 */
package com.google.android.youtube.core.converter;

import android.net.Uri;

import com.google.android.youtube.core.model.Artist;
import com.google.android.youtube.core.model.ArtistSnippet;
import com.google.android.youtube.core.model.Branding;
import com.google.android.youtube.core.model.Category;
import com.google.android.youtube.core.model.Channel;
import com.google.android.youtube.core.model.Comment;
import com.google.android.youtube.core.model.Event;
import com.google.android.youtube.core.model.LiveEvent;
import com.google.android.youtube.core.model.MusicVideo;
import com.google.android.youtube.core.model.Playlist;
import com.google.android.youtube.core.model.Subscription;
import com.google.android.youtube.core.model.SubtitleTrack;
import com.google.android.youtube.core.model.UserProfile;
import com.google.android.youtube.core.model.VastAd;
import com.google.android.youtube.core.model.Video;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Turns one JSON entry of the data server into the model of its "kind".
 */
public class EntryConverter implements Converter {

  /**
   * Shared charset for decoding response bytes; RatingConverter and SubtitleClient reuse it.
   */
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  /**
   * @param source the body of an entry response, as bytes
   */
  @Override
  public Object convert(Object source) {
    try {
      return convertEntry(new JSONObject(new String((byte[]) source, UTF_8)));
    } catch (JSONException e) {
      throw new IllegalArgumentException("bad entry", e);
    }
  }

  public Object convertEntry(JSONObject entry) throws JSONException {
    // getString throws when "kind" is missing, so an entry without a kind fails instead of falling
    // through to the final throw.
    String kind = entry.getString("kind");
    if ("video".equals(kind)) {
      return toVideo(entry);
    } else if ("userProfile".equals(kind)) {
      // username is required, a missing display name becomes an empty string, and absent or null
      // links become null Uris.
      return new UserProfile(entry.getString("username"), entry.optString("displayUsername"),
          uri(entry, "uri"), uri(entry, "selfUri"), uri(entry, "thumbnailUri"));
    } else if ("subscription".equals(kind)) {
      return new Subscription(entry.optString("title"), uri(entry, "channelUri"),
          uri(entry, "editUri"));
    } else if ("playlist".equals(kind)) {
      return new Playlist(entry.optString("title"), entry.optInt("size"), uri(entry, "contentUri"),
          uri(entry, "editUri"), uri(entry, "thumbnailUri"), uri(entry, "sdThumbnailUri"),
          uri(entry, "hqThumbnailUri"));
    } else if ("channel".equals(kind)) {
      return new Channel(entry.optString("author"), entry.optInt("videoCount"),
          uri(entry, "userProfileUri"));
    } else if ("event".equals(kind)) {
      // A missing or non-object "video" leaves targetVideo null instead of failing the whole
      // event.
      JSONObject video = entry.optJSONObject("video");
      return new Event(action(entry.optString("action")), uri(entry, "subjectUri"),
          entry.optString("target"), video == null ? null : toVideo(video),
          string(entry, "groupId"));
    } else if ("liveEvent".equals(kind)) {
      // Unlike an event, a live event must have its video and a status naming an exact Status
      // constant; an unknown status makes valueOf throw IllegalArgumentException directly, not a
      // JSONException.
      return new LiveEvent(toVideo(entry.getJSONObject("video")),
          LiveEvent.Status.valueOf(entry.getString("status")));
    } else if ("comment".equals(kind)) {
      return new Comment(entry.optString("author"), entry.optString("content"));
    } else if ("category".equals(kind)) {
      // A category without "regions" gets an empty list, so CategoryConverter.filterByRegion drops
      // it for every country.
      return new Category(entry.getString("term"), strings(entry.optJSONArray("regions")));
    } else if ("artist".equals(kind)) {
      List tape = new ArrayList();
      JSONArray tracks = entry.optJSONArray("tape");
      // Each tape item is converted recursively by its own kind, so the tape holds whatever models
      // those entries describe, in array order.
      for (int i = 0; tracks != null && i < tracks.length(); i++) {
        tape.add(convertEntry(tracks.getJSONObject(i)));
      }
      List related = new ArrayList();
      JSONArray artists = entry.optJSONArray("related");
      for (int i = 0; artists != null && i < artists.length(); i++) {
        related.add(new ArtistSnippet(artists.getJSONObject(i).getString("id"),
            artists.getJSONObject(i).optString("name")));
      }
      return new Artist(tape, related);
    } else if ("musicVideo".equals(kind)) {
      return new MusicVideo(entry.getString("videoId"), entry.optString("trackName"),
          entry.optString("artistName"), entry.optString("artistId"), entry.optInt("duration"));
    } else if ("branding".equals(kind)) {
      return new Branding(uri(entry, "bannerUri"), uri(entry, "bannerTargetUri"));
    } else if ("vastAd".equals(kind)) {
      return new VastAd(entry.getString("adVideoId"), uri(entry, "clickthroughUri"));
    } else if ("subtitleTrack".equals(kind)) {
      return new SubtitleTrack(entry.getString("videoId"), entry.getString("languageCode"),
          entry.optString("trackName"));
    }
    // Reached only when no kind matched; e.g. "kind":"foo" ends as IllegalArgumentException from
    // convert.
    throw new JSONException("unknown kind " + kind);
  }

  /**
   * Only "id" is required: missing counts become 0, flags false, texts empty strings and links
   * null.
   */
  private static Video toVideo(JSONObject entry) throws JSONException {
    JSONObject thumbnails = entry.optJSONObject("thumbnails");
    // An entry without thumbnails gets an empty object, so the four thumbnail lookups below yield
    // null Uris instead of failing.
    if (thumbnails == null) {
      thumbnails = new JSONObject();
    }
    // privacy and state default to PUBLIC and PLAYABLE when absent; a value that names no constant
    // makes valueOf throw IllegalArgumentException.
    return new Video.Builder()
        .id(entry.getString("id"))
        .title(entry.optString("title"))
        .description(entry.optString("description"))
        .duration(entry.optInt("duration"))
        .viewCount(entry.optInt("viewCount"))
        .likesCount(entry.optInt("likesCount"))
        .dislikesCount(entry.optInt("dislikesCount"))
        .uploadedDate(date(string(entry, "uploaded")))
        .owner(entry.optString("owner"))
        .ownerDisplayName(entry.optString("ownerDisplayName"))
        .ownerUri(uri(entry, "ownerUri"))
        .commentsUri(uri(entry, "commentsUri"))
        .editUri(uri(entry, "editUri"))
        .privacy(Video.Privacy.valueOf(entry.optString("privacy", "PUBLIC")))
        .state(Video.State.valueOf(entry.optString("state", "PLAYABLE")))
        .isHd(entry.optBoolean("hd"))
        .is3d(entry.optBoolean("threeD"))
        .defaultThumbnailUri(uri(thumbnails, "default"))
        .mqThumbnailUri(uri(thumbnails, "mq"))
        .hqThumbnailUri(uri(thumbnails, "hq"))
        .sdThumbnailUri(uri(thumbnails, "sd"))
        .categoryTerm(string(entry, "category"))
        .live(entry.optBoolean("live"))
        .build();
  }

  /**
   * An action this client doesn't know gives null.
   */
  private static Event.Action action(String name) {
    // Linear search by exact, case-sensitive constant name; the empty string that optString gives
    // for a missing action matches nothing and yields null.
    for (Event.Action action : Event.Action.values()) {
      if (action.name().equals(name)) {
        return action;
      }
    }
    return null;
  }

  private static String string(JSONObject entry, String key) {
    // Returns null for a missing key or a JSON null, so callers can tell absence from an empty
    // string.
    return entry.isNull(key) ? null : entry.optString(key);
  }

  private static Uri uri(JSONObject entry, String key) {
    String value = string(entry, key);
    // An empty string still parses to a Uri; only an absent or null value gives null.
    return value == null ? null : Uri.parse(value);
  }

  private static List strings(JSONArray array) throws JSONException {
    List list = new ArrayList();
    for (int i = 0; array != null && i < array.length(); i++) {
      list.add(array.getString(i));
    }
    return list;
  }

  private static Date date(String iso) throws JSONException {
    if (iso == null) {
      return null;
    }
    // A fresh format on each call means no SimpleDateFormat instance is shared between threads.
    // The pattern accepts only whole-second UTC stamps ending in a literal Z, so a stamp with
    // fractional seconds or a numeric offset fails.
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    try {
      return format.parse(iso);
    } catch (ParseException e) {
      // Reported as JSONException so that convert turns it into IllegalArgumentException, like any
      // other malformed field.
      throw new JSONException("bad date " + iso);
    }
  }
}
