/*
 * Handles the artist lookup for a MusicVideoOutline and writes the result straight into the
 * owner's artist, tracks and related-artists sections.
 */
package com.google.android.youtube.app.ui;

import com.google.android.youtube.core.L;
import com.google.android.youtube.core.async.Callback;
import com.google.android.youtube.core.model.Artist;

/**
 * Receives the artist of the music video looked up, and shows the music sections with the
 * artist's tracks and related artists; the page is then complete.
 */
final class ArtistCallback implements Callback {

  final MusicVideoOutline owner;

  ArtistCallback(MusicVideoOutline owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(Object request, Object response) {
    Artist artist = (Artist) response;
    owner.artistTracksOutline.setTracks(artist.artistTape);
    owner.relatedArtistsOutline.setArtists(artist.relatedArtists);
    // The three sections are shown only after both lists are filled. On error they keep whatever
    // visibility they had.
    owner.artistInfoOutline.setVisible(true);
    owner.artistTracksOutline.setVisible(true);
    owner.relatedArtistsOutline.setVisible(true);
    // onRefresh runs on success and on error alike, so the owner hears that the lookup finished
    // either way.
    owner.statusListener.onRefresh();
  }

  @Override
  public void onError(Object request, Exception exception) {
    L.warn("failed to get the artist " + request + " : " + exception);
    owner.statusListener.onRefresh();
  }
}
