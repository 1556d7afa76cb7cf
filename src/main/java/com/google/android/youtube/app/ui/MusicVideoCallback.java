/*
 * Receives the result of a music lookup for one video id. On an error, or on a null response, it
 * tells the owner's status listener to refresh. On success it stores the music video on the owner,
 * writes the artist and track names into the owner's sections, and requests artist details by
 * artist id, delivered through an ActivityCallback to ArtistCallback.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.ActivityCallback;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.MusicVideo;

final class MusicVideoCallback implements Callback {

  final MusicVideoOutline owner;

  MusicVideoCallback(MusicVideoOutline musicVideoOutline) {
    this.owner = musicVideoOutline;
  }

  @Override
  public final void onError(Object request, Exception exception) {
    // The request object is the video id string that was passed to fetchByVideoId.
    L.warn(new StringBuilder("failed to get disco results for ID ")
        .append((String) request).append(" : ").append(exception).toString());
    owner.statusListener.onRefresh();
  }

  @Override
  public final void onResponse(Object request, Object response) {
    MusicVideo musicVideo = (MusicVideo) response;
    if (musicVideo == null) {
      owner.statusListener.onRefresh();
    } else {
      // The result is stored before the follow-up request is made, so later callbacks can read it
      // from the owner.
      owner.musicVideo = musicVideo;
      owner.artistInfoOutline.setArtistName(musicVideo.artistName);
      owner.artistTracksOutline.setTrackName(musicVideo.trackName);
      owner.artistTracksOutline.setArtistName(musicVideo.artistName);
      owner.musicClient.fetchByName(musicVideo.artistId,
          ActivityCallback.create(owner.activity,
              new ArtistCallback(owner)));
    }
  }
}
