package dataserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Writes the wire format's entries (see the wire spec); {@code base} is "http://host:port/". */
final class Json {
  private final Store store;

  Json(Store store) {
    this.store = store;
  }

  JSONObject video(String base, Store.Video v, String editUri) throws JSONException {
    JSONObject o = new JSONObject().put("kind", "video").put("id", v.id).put("title", v.title)
        .put("description", v.description).put("duration", v.duration).put("viewCount", v.viewCount)
        .put("likesCount", v.likes).put("dislikesCount", v.dislikes).put("uploaded", v.uploaded.toString())
        .put("owner", v.owner).put("ownerDisplayName", store.displayName(v.owner))
        .put("ownerUri", base + "feeds/api/users/" + v.owner).put("privacy", v.privacy).put("state", v.state)
        .put("hd", v.hd).put("threeD", v.threeD).put("category", v.category).put("live", v.live)
        .put("thumbnails", thumbnails(base, v.id)).put("streamUri", base + "media/" + v.id + ".mp4");
    if (v.commentsAllowed) o.put("commentsUri", base + "feeds/api/videos/" + v.id + "/comments");
    if (editUri != null) o.put("editUri", editUri);
    return o;
  }

  JSONObject thumbnails(String base, String videoId) throws JSONException {
    JSONObject t = new JSONObject();
    for (String size : new String[] {"default", "mq", "hq", "sd"}) {
      t.put(size, base + "images/thumbs/" + videoId + "/" + size + ".png");
    }
    return t;
  }

  JSONObject profile(String base, Store.User u) throws JSONException {
    String uri = base + "feeds/api/users/" + u.segment();
    return new JSONObject().put("kind", "userProfile").put("username", u.username).put("displayUsername", u.display)
        .put("uri", uri).put("selfUri", uri).put("thumbnailUri", base + "images/avatars/" + u.segment() + ".png");
  }

  JSONObject subscription(String base, Store.User u, String subId, String channel) throws JSONException {
    return new JSONObject().put("kind", "subscription").put("title", store.displayName(channel))
        .put("username", channel).put("channelUri", base + "feeds/api/users/" + channel)
        .put("editUri", base + "feeds/api/users/" + u.segment() + "/subscriptions/" + subId);
  }

  JSONObject playlist(String base, Store.Playlist p) throws JSONException {
    JSONObject o = new JSONObject().put("kind", "playlist").put("id", p.id).put("title", p.title)
        .put("size", p.entries.size()).put("contentUri", base + "feeds/api/playlists/" + p.id)
        .put("editUri", base + "feeds/api/users/" + p.owner.segment() + "/playlists/" + p.id);
    if (!p.entries.isEmpty()) {
      JSONObject t = thumbnails(base, p.entries.get(0)[1]);
      o.put("thumbnailUri", t.get("default")).put("sdThumbnailUri", t.get("sd")).put("hqThumbnailUri", t.get("hq"));
    }
    return o;
  }

  JSONObject event(String base, Store.Event e) throws JSONException {
    JSONObject o = new JSONObject().put("kind", "event").put("action", e.action)
        .put("subjectUri", base + "feeds/api/users/" + e.subject).put("target", e.target);
    if (!"USER_SUBSCRIBED".equals(e.action)) o.put("video", video(base, store.videos.get(e.target), null));
    if (e.groupId != null) o.put("groupId", e.groupId);
    return o;
  }

  JSONObject liveEvent(String base, String[] e) throws JSONException {
    return new JSONObject().put("kind", "liveEvent").put("status", e[0])
        .put("video", video(base, store.videos.get(e[1]), null));
  }

  JSONObject comment(Store.Comment c) throws JSONException {
    return new JSONObject().put("kind", "comment").put("author", c.author).put("content", c.content)
        .put("published", c.published.toString());
  }

  JSONObject category(JSONObject c) throws JSONException {
    String term = c.getString("term");
    return new JSONObject().put("kind", "category").put("term", term).put("label", c.optString("label", term))
        .put("regions", c.optJSONArray("regions") == null ? new JSONArray() : c.optJSONArray("regions"));
  }

  JSONObject artist(JSONObject a) throws JSONException {
    JSONArray tape = new JSONArray();
    JSONArray tracks = a.optJSONArray("tracks");
    for (int i = 0; tracks != null && i < tracks.length(); i++) {
      String videoId = tracks.getJSONObject(i).getString("videoId");
      if (store.videos.containsKey(videoId)) tape.put(musicVideo(a, tracks.getJSONObject(i)));
    }
    JSONArray related = new JSONArray();
    for (String id : Store.strings(a.optJSONArray("related"))) {
      if (store.artists.containsKey(id)) related.put(new JSONObject().put("id", id).put("name", store.artists.get(id).optString("name")));
    }
    return new JSONObject().put("kind", "artist").put("id", a.getString("id")).put("name", a.optString("name"))
        .put("tape", tape).put("related", related);
  }

  JSONObject musicVideo(JSONObject artist, JSONObject track) throws JSONException {
    String videoId = track.getString("videoId");
    return new JSONObject().put("kind", "musicVideo").put("videoId", videoId)
        .put("trackName", track.optString("trackName")).put("artistName", artist.optString("name"))
        .put("artistId", artist.getString("id")).put("duration", store.videos.get(videoId).duration);
  }

  JSONObject branding(String base, Store.User u) throws JSONException {
    return new JSONObject().put("kind", "branding").put("bannerUri", base + "images/banners/" + u.segment() + ".png")
        .put("bannerTargetUri", base + "feeds/api/users/" + u.segment());
  }

  JSONObject vastAd(String base, String videoId) throws JSONException {
    return new JSONObject().put("kind", "vastAd").put("adVideoId", videoId)
        .put("clickthroughUri", base + "feeds/api/videos/" + videoId);
  }

  JSONObject subtitleTrack(String base, String[] c) throws JSONException {
    return new JSONObject().put("kind", "subtitleTrack").put("videoId", c[0]).put("languageCode", c[1])
        .put("trackName", c[2]).put("uri", base + "captions/" + c[0] + "/" + c[1]);
  }

  static JSONObject error(int code, String message, String reason) {
    try {
      return new JSONObject().put("error", new JSONObject().put("code", code).put("message", message)
          .put("reasons", new JSONArray().put(reason)));
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }


}
