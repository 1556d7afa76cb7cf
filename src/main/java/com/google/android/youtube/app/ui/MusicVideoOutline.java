/*
 * Drives three music sections for a watched video. loadVideo and clear both reset musicVideo and
 * hide the sections. loadVideo then either asks the music client for the video's music data, with
 * MusicVideoCallback filling in these package-visible fields, or, when the video cannot be a music
 * video, notifies the status listener at once.
 */
package com.google.android.youtube.app.ui;

import android.app.Activity;

import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.client.StringRequester;
import com.google.android.youtube.core.model.MusicVideo;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.utils.Preconditions;

final class MusicVideoOutline {

  /**
   * The activity which owns this outline.
   */
  final Activity activity;

  /**
   * The client to use for requesting the music video information.
   */
  final StringRequester musicClient;

  /**
   * Notified when no music information is found for a video.
   */
  final Refreshable statusListener;

  /**
   * The artist information outline.
   */
  final ExtraSectionOutline artistInfoOutline;

  /**
   * The artist tracks outline.
   */
  final ArtistTracksOutline artistTracksOutline;

  /**
   * The related artists outline.
   */
  final RelatedArtistsSection relatedArtistsOutline;

  /**
   * The retrieved music video.
   */
  MusicVideo musicVideo;

  MusicVideoOutline(Activity activity, StringRequester musicClient, Refreshable statusListener,
      ExtraSectionOutline artistInfoOutline, ArtistTracksOutline artistTracksOutline,
      RelatedArtistsSection relatedArtistsOutline) {
    this.activity = Preconditions.checkNotNull(activity, "activity cannot be null");
    this.musicClient = Preconditions.checkNotNull(musicClient,
        "musicClient cannot be null");
    this.statusListener = Preconditions.checkNotNull(statusListener,
        "statusListener cannot be null");
    this.artistInfoOutline = Preconditions.checkNotNull(artistInfoOutline,
        "artistInfoOutline cannot be null");
    this.artistTracksOutline = Preconditions.checkNotNull(artistTracksOutline,
        "artistTracksOutline cannot be null");
    this.relatedArtistsOutline = Preconditions.checkNotNull(
        relatedArtistsOutline, "relatedArtistsOutline cannot be null");

    // The sections start hidden, before any video is loaded.
    setSectionsVisible(false);
  }

  public void loadVideo(Video video) {
    // Data from the previous video is dropped before the new lookup, so a failed lookup never
    // leaves stale music info in place.
    musicVideo = null;
    setSectionsVisible(false);
    // When the video cannot be a music video, no request is made and the status listener is
    // notified instead.
    if (video.couldBeMusicVideo()) {
      String videoId = video.id;
      // The callback is wrapped with the activity so its result is delivered through that
      // activity.
      musicClient.fetchByVideoId(videoId, ActivityCallback.create(activity,
          new MusicVideoCallback(this)));
    } else {
      statusListener.onRefresh();
    }
  }

  public void clear() {
    musicVideo = null;
    setSectionsVisible(false);
  }

  /**
   * Shows or hides the music sections.
   */
  private void setSectionsVisible(boolean visible) {
    // All three sections always change visibility together.
    artistInfoOutline.setVisible(visible);
    artistTracksOutline.setVisible(visible);
    relatedArtistsOutline.setVisible(visible);
  }
}
