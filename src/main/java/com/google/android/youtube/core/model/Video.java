/*
 * Immutable video model with a mutable Builder. EntryConverter fills a Builder field by field and
 * calls build. buildUpon copies every field, including the private categoryTerm and live, into a
 * fresh Builder, so that one value can be changed and a new Video built. The enums carry Android
 * string resource ids for the labels shown to users. couldBeMusicVideo and isLive expose the two
 * private fields as answers rather than as raw values.
 */
package com.google.android.youtube.core.model;

import android.net.Uri;

import com.google.androud.youtube.R;

import java.util.Date;

/**
 * Immutable video entry. Build one with {@link Builder}, or change a copy with
 * {@link #buildUpon()}.
 */
public final class Video {

  /**
   * Who may see a video. Every value but PRIVATE can be played on a remote screen.
   */
  public enum Privacy {
    /**
     * nameId is a resource id from R, turned into text by whatever displays the label.
     */
    PUBLIC(R.string.privacy_public),
    UNLISTED(R.string.privacy_unlisted),
    PRIVATE(R.string.privacy_private);

    /**
     * String resource with the value's label.
     */
    public final int nameId;

    private Privacy(int nameId) {
      this.nameId = nameId;
    }
  }

  /**
   * Whether a video can be played. Lists show the explanation of a video that is not playable.
   */
  public enum State {
    // Never explained: a playable video shows its age and views instead.
    PLAYABLE(0),
    PROCESSING(R.string.upload_processing);

    /**
     * String resource telling the user why the video is not playable.
     */
    public final int explanationId;

    /**
     * PLAYABLE passes 0, which is not a resource id, so explanationId is meaningful only for the
     * other states.
     */
    private State(int explanationId) {
      this.explanationId = explanationId;
    }
  }

  /**
   * The category term of music videos.
   */
  private static final String MUSIC_CATEGORY = "Music";

  /**
   * The only value that EntryConverter requires; a video entry without "id" fails to convert.
   */
  public final String id;
  public final String title;
  public final String description;
  /**
   * In seconds; 0 while not known yet, e.g. just after an upload.
   */
  public final int duration;
  /**
   * EntryConverter reads the counts with optInt, so a missing count is 0.
   */
  public final int viewCount;
  public final int likesCount;
  public final int dislikesCount;
  /**
   * Null when the entry has no "uploaded" stamp; the stamp is parsed as UTC.
   */
  public final Date uploadedDate;
  /**
   * The owner's username, which names the owner's channel.
   */
  public final String owner;
  /**
   * Empty rather than null when the entry lacks it, since EntryConverter uses optString.
   */
  public final String ownerDisplayName;
  /**
   * The owner's profile, fetched as a UserProfile.
   */
  public final Uri ownerUri;
  /**
   * Null when comments are disabled.
   */
  public final Uri commentsUri;
  /**
   * Identifies the entry to change or remove in a playlist, favorites or uploads feed.
   */
  public final Uri editUri;
  /**
   * Never null when built by EntryConverter, which defaults it to PUBLIC; an unset Builder leaves
   * it null.
   */
  public final Privacy privacy;
  /**
   * Likewise defaults to PLAYABLE from EntryConverter, but is null from an unset Builder.
   */
  public final State state;
  /**
   * isHd and is3d come from the "hd" and "threeD" keys and are false when absent.
   */
  public final boolean isHd;
  public final boolean is3d;
  /**
   * Read by EntryConverter from the nested "thumbnails" object under the keys default, mq, hq and
   * sd; each one is null when its key is missing.
   */
  public final Uri defaultThumbnailUri;
  public final Uri mqThumbnailUri;
  public final Uri hqThumbnailUri;
  public final Uri sdThumbnailUri;
  /**
   * Kept private; it is read only through couldBeMusicVideo and copied by buildUpon.
   */
  private final String categoryTerm;
  /**
   * Private like categoryTerm; isLive is its only reader here.
   */
  private final boolean live;

  /**
   * Takes every field by position, and neighbouring parameters share types (three int counts in a
   * row, runs of Uris), so a swapped argument still compiles; Builder names each value instead.
   */
  public Video(String id, String title, String description, int duration, int viewCount,
      int likesCount, int dislikesCount, Date uploadedDate, String owner, String ownerDisplayName,
      Uri ownerUri, Uri commentsUri, Uri editUri, Privacy privacy, State state, boolean isHd,
      boolean is3d, Uri defaultThumbnailUri, Uri mqThumbnailUri, Uri hqThumbnailUri,
      Uri sdThumbnailUri, String categoryTerm, boolean live) {
    this.id = id;
    this.title = title;
    this.description = description;
    this.duration = duration;
    this.viewCount = viewCount;
    this.likesCount = likesCount;
    this.dislikesCount = dislikesCount;
    this.uploadedDate = uploadedDate;
    this.owner = owner;
    this.ownerDisplayName = ownerDisplayName;
    this.ownerUri = ownerUri;
    this.commentsUri = commentsUri;
    this.editUri = editUri;
    this.privacy = privacy;
    this.state = state;
    this.isHd = isHd;
    this.is3d = is3d;
    this.defaultThumbnailUri = defaultThumbnailUri;
    this.mqThumbnailUri = mqThumbnailUri;
    this.hqThumbnailUri = hqThumbnailUri;
    this.sdThumbnailUri = sdThumbnailUri;
    this.categoryTerm = categoryTerm;
    this.live = live;
  }

  /**
   * @return whether this is a live broadcast. One still processing may be played already.
   */
  public boolean isLive() {
    return live;
  }

  /**
   * @return whether the video is in the music category, so music data may exist for it
   */
  public boolean couldBeMusicVideo() {
    // An exact, case-sensitive comparison: "Music" matches, while "music" or a null term does not.
    return MUSIC_CATEGORY.equals(categoryTerm);
  }

  /**
   * @return a builder holding all of this video's values
   */
  public Builder buildUpon() {
    // Must list every field; a field added to Video but missed here would be reset to its default
    // in every modified copy.
    return new Builder()
        .id(id)
        .title(title)
        .description(description)
        .duration(duration)
        .viewCount(viewCount)
        .likesCount(likesCount)
        .dislikesCount(dislikesCount)
        .uploadedDate(uploadedDate)
        .owner(owner)
        .ownerDisplayName(ownerDisplayName)
        .ownerUri(ownerUri)
        .commentsUri(commentsUri)
        .editUri(editUri)
        .privacy(privacy)
        .state(state)
        .isHd(isHd)
        .is3d(is3d)
        .defaultThumbnailUri(defaultThumbnailUri)
        .mqThumbnailUri(mqThumbnailUri)
        .hqThumbnailUri(hqThumbnailUri)
        .sdThumbnailUri(sdThumbnailUri)
        .categoryTerm(categoryTerm)
        .live(live);
  }

  /**
   * Mutable builder; values left unset are null, 0 or false.
   */
  public static final class Builder {
    private String id;
    private String title;
    private String description;
    private int duration;
    private int viewCount;
    private int likesCount;
    private int dislikesCount;
    private Date uploadedDate;
    private String owner;
    private String ownerDisplayName;
    private Uri ownerUri;
    private Uri commentsUri;
    private Uri editUri;
    private Privacy privacy;
    private State state;
    private boolean isHd;
    private boolean is3d;
    private Uri defaultThumbnailUri;
    private Uri mqThumbnailUri;
    private Uri hqThumbnailUri;
    private Uri sdThumbnailUri;
    private String categoryTerm;
    private boolean live;

    /**
     * Setters return this so that calls chain, as in EntryConverter and buildUpon.
     */
    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder description(String description) {
      this.description = description;
      return this;
    }

    public Builder duration(int duration) {
      this.duration = duration;
      return this;
    }

    public Builder viewCount(int viewCount) {
      this.viewCount = viewCount;
      return this;
    }

    public Builder likesCount(int likesCount) {
      this.likesCount = likesCount;
      return this;
    }

    public Builder dislikesCount(int dislikesCount) {
      this.dislikesCount = dislikesCount;
      return this;
    }

    public Builder uploadedDate(Date uploadedDate) {
      this.uploadedDate = uploadedDate;
      return this;
    }

    public Builder owner(String owner) {
      this.owner = owner;
      return this;
    }

    public Builder ownerDisplayName(String ownerDisplayName) {
      this.ownerDisplayName = ownerDisplayName;
      return this;
    }

    public Builder ownerUri(Uri ownerUri) {
      this.ownerUri = ownerUri;
      return this;
    }

    public Builder commentsUri(Uri commentsUri) {
      this.commentsUri = commentsUri;
      return this;
    }

    public Builder editUri(Uri editUri) {
      this.editUri = editUri;
      return this;
    }

    public Builder privacy(Privacy privacy) {
      this.privacy = privacy;
      return this;
    }

    public Builder state(State state) {
      this.state = state;
      return this;
    }

    public Builder isHd(boolean isHd) {
      this.isHd = isHd;
      return this;
    }

    public Builder is3d(boolean is3d) {
      this.is3d = is3d;
      return this;
    }

    public Builder defaultThumbnailUri(Uri defaultThumbnailUri) {
      this.defaultThumbnailUri = defaultThumbnailUri;
      return this;
    }

    public Builder mqThumbnailUri(Uri mqThumbnailUri) {
      this.mqThumbnailUri = mqThumbnailUri;
      return this;
    }

    public Builder hqThumbnailUri(Uri hqThumbnailUri) {
      this.hqThumbnailUri = hqThumbnailUri;
      return this;
    }

    public Builder sdThumbnailUri(Uri sdThumbnailUri) {
      this.sdThumbnailUri = sdThumbnailUri;
      return this;
    }

    public Builder categoryTerm(String categoryTerm) {
      this.categoryTerm = categoryTerm;
      return this;
    }

    public Builder live(boolean live) {
      this.live = live;
      return this;
    }

    /**
     * Each call makes a new Video from the current values, so one Builder can produce several
     * videos, and later setter calls do not affect videos already built.
     */
    public Video build() {
      return new Video(id, title, description, duration, viewCount, likesCount, dislikesCount,
          uploadedDate, owner, ownerDisplayName, ownerUri, commentsUri, editUri, privacy, state,
          isHd, is3d, defaultThumbnailUri, mqThumbnailUri, hqThumbnailUri, sdThumbnailUri,
          categoryTerm, live);
    }
  }
}
