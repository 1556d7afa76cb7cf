/*
 * Turns a tap on a playlist row into playback of the playlist from that row's position, passing
 * whether the screen holds a signed-in user.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.youtube.core.client.VideoStats2Client;

/**
 * A tap on a video of the playlist plays the playlist from that video, signed in when the list was
 * loaded signed in, unless the list is disabled.
 */
final class PlaylistVideoClickListener implements AdapterView.OnItemClickListener {

  final PlaylistActivity activity;

  PlaylistVideoClickListener(PlaylistActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    // Rows whose item is null are ignored, and so is every tap while a removal has the helper
    // disabled.
    if (activity.listHelper.isEnabled() && parent.getItemAtPosition(position) != null) {
      // The list position is passed as the index, and userAuth != null chooses signed-in playback.
      activity.navigator.startWatchAtIndex(activity.playlistUri, position, activity.userAuth != null,
          VideoStats2Client.Feature.NO_FEATURE);
    }
  }
}
