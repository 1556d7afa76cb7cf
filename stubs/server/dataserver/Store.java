/*
 * Holds all server data in memory: the constructor reads the seed file once, and later calls
 * change only these collections. Users are loaded in two passes, so subscription and playlist
 * lists may name users defined further down; videos, comments, events, live events, categories,
 * artists, captions, the featured list and the ad follow. Subscription, playlist entry and
 * uploaded video ids all share one counter that starts at 1000, giving "s1000", "e1001", and so
 * on, which keeps ids unique across kinds within a run. deleteVideo strips a removed id from every
 * list. Seed dates may be absolute or given as days before load time, and stored dates are
 * truncated to whole seconds.
 */
package dataserver;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The replacement data server's data: read once from the seed file, then changed in memory only. */
final class Store {

  static final class User {
    String username, display;
    int color;
    final Map<String, String> subscriptions = new LinkedHashMap<String, String>(); // subscription id -> channel
    final List<String> favorites = new ArrayList<String>(), watchLater = new ArrayList<String>(),
        watchHistory = new ArrayList<String>(), recommendations = new ArrayList<String>();
    final List<Playlist> playlists = new ArrayList<Playlist>();
    final Map<String, String> ratings = new HashMap<String, String>(); // video id -> "like" or "dislike"

    /** The path segment naming this user: the username, or "default" for a user without a channel. */
    String segment() {
      return username.isEmpty() ? "default" : username;
    }

    /** "favorites", "watch_later" or "watch_history", newest addition first. */
    List<String> list(String name) {
      return name.equals("favorites") ? favorites : name.equals("watch_later") ? watchLater : watchHistory;
    }
  }

  static final class Playlist {
    final String id, title;
    final boolean isPrivate;
    final User owner;
    final List<String[]> entries = new ArrayList<String[]>(); // {entryId, videoId}

    Playlist(String id, String title, boolean isPrivate, User owner) {
      this.id = id;
      this.title = title;
      this.isPrivate = isPrivate;
      this.owner = owner;
    }
  }

  static final class Video {
    String id, title, description, owner, privacy, state, category;
    String rating; // "mature": left out of searches at safe-search levels moderate and strict
    int duration, favoriteBase, color;
    long viewCount, likes, dislikes;
    Instant uploaded;
    boolean hd, threeD, live, commentsAllowed;
    List<String> regions; // null: everywhere
    byte[] media; // the uploaded file; null: the seed's fixed bytes
    final List<String> complaints = new ArrayList<String>(); // usernames of who flagged it
  }

  static final class Comment {
    final String videoId, author, content;
    final Instant published;

    Comment(String videoId, String author, String content, Instant published) {
      this.videoId = videoId;
      this.author = author;
      this.content = content;
      this.published = published;
    }
  }

  static final class Event {
    final String action, subject, target, groupId; // target: a video id, or a username for USER_SUBSCRIBED
    final Instant published;

    Event(String action, String subject, String target, String groupId, Instant published) {
      this.action = action;
      this.subject = subject;
      this.target = target;
      this.groupId = groupId;
      this.published = published;
    }
  }

  final Map<String, User> users = new LinkedHashMap<String, User>(); // by username: users with a channel
  final Map<String, User> tokens = new HashMap<String, User>();
  final List<User> allUsers = new ArrayList<User>();
  final Map<String, Video> videos = new LinkedHashMap<String, Video>();
  final List<Comment> comments = new ArrayList<Comment>();
  final List<Event> events = new ArrayList<Event>();
  final List<String[]> liveEvents = new ArrayList<String[]>(); // {status, videoId}
  final List<JSONObject> categories = new ArrayList<JSONObject>();
  final Map<String, JSONObject> artists = new LinkedHashMap<String, JSONObject>(); // {id, name, tracks}
  final Map<String, JSONObject[]> tracks = new HashMap<String, JSONObject[]>(); // video id -> {artist, track}
  final List<String[]> captions = new ArrayList<String[]>(); // {videoId, languageCode, trackName, vtt}
  final List<String> featured = new ArrayList<String>();
  String adVideoId;
  private int nextId = 1000;

  Store(File seedFile) throws IOException, JSONException {
    JSONObject seed = new JSONObject(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8));
    Instant now = Instant.now();
    List<JSONObject> seedUsers = objects(seed.getJSONArray("users"));
    for (JSONObject o : seedUsers) {
      User u = new User();
      u.username = o.optString("username");
      u.display = o.optString("display", u.username);
      u.color = color(o, u.username);
      allUsers.add(u);
      if (!u.username.isEmpty()) users.put(u.username, u);
      if (o.has("token")) tokens.put(o.getString("token"), u);
    }
    for (int i = 0; i < seedUsers.size(); i++) { // lists may name users defined further down
      JSONObject o = seedUsers.get(i);
      User u = allUsers.get(i);
      for (String channel : strings(o.optJSONArray("subscriptions"))) u.subscriptions.put(newId("s"), channel);
      u.favorites.addAll(strings(o.optJSONArray("favorites")));
      u.watchLater.addAll(strings(o.optJSONArray("watchLater")));
      u.watchHistory.addAll(strings(o.optJSONArray("watchHistory")));
      u.recommendations.addAll(strings(o.optJSONArray("recommendations")));
      for (JSONObject p : objects(o.optJSONArray("playlists"))) {
        Playlist pl = new Playlist(p.getString("id"), p.optString("title"), p.optBoolean("private"), u);
        for (String v : strings(p.optJSONArray("videos"))) pl.entries.add(new String[] {newId("e"), v});
        u.playlists.add(pl);
      }
    }
    for (JSONObject o : objects(seed.getJSONArray("videos"))) {
      Video v = new Video();
      v.id = o.getString("id");
      v.title = o.optString("title");
      v.description = o.optString("description");
      v.owner = o.getString("owner");
      v.privacy = o.optString("privacy", "PUBLIC");
      v.state = o.optString("state", "PLAYABLE");
      v.category = o.optString("category");
      v.rating = o.optString("rating");
      v.duration = o.optInt("duration", 60);
      v.viewCount = o.optLong("viewCount");
      v.likes = o.optLong("likes");
      v.dislikes = o.optLong("dislikes");
      v.favoriteBase = o.optInt("favoriteCount");
      v.uploaded = date(o, "uploaded", now);
      v.hd = o.optBoolean("hd", true);
      v.threeD = o.optBoolean("threeD");
      v.live = o.optBoolean("live");
      v.commentsAllowed = o.optBoolean("commentsAllowed", true);
      v.regions = o.has("regions") ? strings(o.getJSONArray("regions")) : null;
      v.color = color(o, v.id);
      videos.put(v.id, v);
    }
    for (JSONObject o : objects(seed.optJSONArray("comments"))) {
      addComment(o.getString("videoId"), o.getString("author"), o.getString("content"), date(o, "published", now));
    }
    for (JSONObject o : objects(seed.optJSONArray("events"))) {
      events.add(new Event(o.getString("action"), o.getString("subject"), o.getString("target"),
          o.optString("groupId", null), date(o, "published", now)));
    }
    for (JSONObject o : objects(seed.optJSONArray("liveEvents"))) {
      liveEvents.add(new String[] {o.getString("status"), o.getString("videoId")});
    }
    categories.addAll(objects(seed.optJSONArray("categories")));
    for (JSONObject o : objects(seed.optJSONArray("artists"))) {
      artists.put(o.getString("id"), o);
      for (JSONObject t : objects(o.optJSONArray("tracks"))) {
        tracks.put(t.getString("videoId"), new JSONObject[] {o, t});
      }
    }
    for (JSONObject o : objects(seed.optJSONArray("captions"))) {
      captions.add(new String[] {o.getString("videoId"), o.getString("languageCode"), o.optString("trackName"),
          o.optString("vtt", "WEBVTT\n")});
    }
    featured.addAll(strings(seed.optJSONArray("featured")));
    adVideoId = seed.has("ad") ? seed.getJSONObject("ad").optString("videoId", null) : null;
  }

  String newId(String prefix) {
    return prefix + nextId++;
  }

  /** A video that a user uploaded now; the server reports no duration for it. */
  Video addVideo(String owner, String title, String privacy, byte[] media, Instant uploaded) {
    Video v = new Video();
    v.id = newId("v");
    v.title = title;
    v.description = "";
    v.owner = owner;
    v.privacy = privacy;
    v.state = "PLAYABLE";
    v.category = "";
    v.uploaded = uploaded.truncatedTo(ChronoUnit.SECONDS);
    v.commentsAllowed = true;
    v.color = hashColor(v.id);
    v.media = media;
    videos.put(v.id, v);
    return v;
  }

  Comment addComment(String videoId, String author, String content, Instant published) {
    Comment c = new Comment(videoId, author, content, published.truncatedTo(ChronoUnit.SECONDS));
    comments.add(c);
    return c;
  }

  /** Display name of a username (the username itself when unknown). */
  String displayName(String username) {
    return users.containsKey(username) ? users.get(username).display : username;
  }

  /** The seed's count of times favorited plus the users who hold the video in their favorites now. */
  int favoriteCount(String videoId) {
    int n = videos.get(videoId).favoriteBase;
    for (User u : allUsers) if (u.favorites.contains(videoId)) n++;
    return n;
  }

  int commentCount(String videoId) {
    int n = 0;
    for (Comment c : comments) if (c.videoId.equals(videoId)) n++;
    return n;
  }

  Playlist playlist(String id) {
    for (User u : allUsers) for (Playlist p : u.playlists) if (p.id.equals(id)) return p;
    return null;
  }

  /** Removes a video everywhere: lists, playlists, comments, events, live events, captions, featured, the ad. */
  void deleteVideo(final String id) {
    videos.remove(id);
    for (User u : allUsers) {
      u.favorites.remove(id);
      u.watchLater.remove(id);
      u.watchHistory.remove(id);
      u.recommendations.remove(id);
      for (Playlist p : u.playlists) p.entries.removeIf(e -> e[1].equals(id));
    }
    comments.removeIf(c -> c.videoId.equals(id));
    events.removeIf(e -> !e.action.equals("USER_SUBSCRIBED") && e.target.equals(id));
    liveEvents.removeIf(e -> e[1].equals(id));
    captions.removeIf(c -> c[0].equals(id));
    featured.remove(id);
    tracks.remove(id);
    if (id.equals(adVideoId)) adVideoId = null;
  }

  static List<JSONObject> objects(JSONArray a) throws JSONException {
    List<JSONObject> l = new ArrayList<JSONObject>();
    for (int i = 0; a != null && i < a.length(); i++) l.add(a.getJSONObject(i));
    return l;
  }

  static List<String> strings(JSONArray a) throws JSONException {
    List<String> l = new ArrayList<String>();
    for (int i = 0; a != null && i < a.length(); i++) l.add(a.getString(i));
    return l;
  }

  /** An absolute ISO date in {@code key}, or one relative to now in {@code key + "DaysAgo"} (fractions allowed). */
  private static Instant date(JSONObject o, String key, Instant now) {
    if (o.has(key)) return Instant.parse(o.optString(key));
    return now.minusSeconds((long) (o.optDouble(key + "DaysAgo", 0) * 86400)).truncatedTo(ChronoUnit.SECONDS);
  }

  /** The seed's "color" (#RRGGBB), or one derived from the id's hash. */
  private static int color(JSONObject o, String id) {
    String c = o.optString("color");
    return c.startsWith("#") ? Integer.parseInt(c.substring(1), 16) : hashColor(id);
  }

  static int hashColor(String id) {
    return Color.HSBtoRGB((id.hashCode() & 0xffff) / 65535f, 0.55f, 0.85f) & 0xffffff;
  }
}
