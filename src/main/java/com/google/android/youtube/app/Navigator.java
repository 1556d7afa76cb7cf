/*
 * Declares the screen changes the rest of the app asks for, by channel, playlist, feed position or
 * video, so that callers need not know how each screen is started. The watch methods carry a
 * VideoStats2Client.Feature that goes along with the playback request.
 */
package com.google.android.youtube.app;

import android.net.Uri;

import com.google.android.youtube.app.ui.ChannelStoreOutline;
import com.google.android.youtube.core.client.VideoStats2Client;
import com.google.android.youtube.core.model.Video;

/**
 * Moves the user between the app's screens.
 */
public interface Navigator {

  /**
   * Marked deprecated; startChannel takes the channel by uri instead of by name.
   */
  @Deprecated
  void startChannelByName(String channelName);

  void startChannel(Uri channelUri);

  void startPlaylist(Uri playlistUri, boolean shouldShuffle);

  void startHome();

  void startMyUploads();

  void startMyFavorites();

  void startMyPlaylists();

  void startChannelStore(Uri channelUri, ChannelStoreOutline.Category category);

  void startWatchWithFeature(String videoId, boolean autoPlay, VideoStats2Client.Feature feature);

  /**
   * Plays the artist's tape.
   */
  void startWatch(String artistId, VideoStats2Client.Feature feature);

  void startWatchWithUri(String videoId, Uri feedUri, VideoStats2Client.Feature feature);

  /**
   * @param authenticate whether the playlist plays signed in, e.g. the user's own private one
   */
  void startWatchAtIndex(Uri feedUri, int index, boolean authenticate,
      VideoStats2Client.Feature feature);

  void startVideoEdit(Video video);

  void openSettings();

  void startWatchLater();

  void startWatchHistory();

  void startScreenPairing(String screenId, int seekTime);
}
