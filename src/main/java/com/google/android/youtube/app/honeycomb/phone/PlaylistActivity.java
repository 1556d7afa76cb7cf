/*
 * Shows a playlist from the URI in its intent, loading it with the user's credentials once signed
 * in and as a public feed otherwise. onCreate builds the list, the menu and the adapter, and calls
 * signIn only at the end, because every sign-in outcome hands requests to listHelper. The click
 * listener and the menu callback read listHelper, playlistUri and userAuth from this screen. Both
 * ignore input while removeVideo has the helper disabled.
 */
package com.google.android.youtube.app.honeycomb.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.youtube.app.adapter.AdapterFactory;
import com.google.android.youtube.app.adapter.HeaderFooterAdapter;
import com.google.android.youtube.app.ui.PagedVideoListHelper;
import com.google.android.youtube.core.async.GDataRequest;
import com.google.android.youtube.core.model.UserAuth;
import com.google.android.youtube.core.model.Video;
import com.google.android.youtube.core.ui.PagedListView;
import com.google.androud.youtube.R;

/**
 * The videos of a playlist and their count. A tap plays the playlist from that video; a row's menu
 * removes the video from the playlist. Without a signed-in user the playlist is loaded as public.
 */
public final class PlaylistActivity extends SignedInActivity {

  private static final String PLAYLIST_URI = "playlist_uri";
  private static final String SHUFFLE = "shuffle";

  int videoCount;
  HeaderFooterAdapter videosAdapter;
  PagedVideoListHelper listHelper;
  Uri playlistUri;
  boolean shuffle;
  private TextView countView;

  /**
   * Builds the intent that onCreate reads back; a missing shuffle extra reads as false.
   */
  public static Intent createIntent(Activity activity, Uri playlistUri, boolean shouldShuffle) {
    return new Intent(activity, PlaylistActivity.class).putExtra(PLAYLIST_URI, playlistUri)
        .putExtra(SHUFFLE, shouldShuffle);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    playlistUri = (Uri) getIntent().getParcelableExtra(PLAYLIST_URI);
    shuffle = getIntent().getBooleanExtra(SHUFFLE, false);
    // setUpList sets the content view and creates menu, so it must run before the header lookup
    // and before menu is used below.
    PagedListView list = setUpList(R.string.playlist_title, R.string.no_playlist_videos);
    countView = (TextView) findViewById(R.id.list_header);
    // addItem's result is the action id the callback compares against, so the callback acts only
    // on this one item.
    menu.setListener(new PlaylistVideoMenuCallback(this, menu.addItem(R.string.menu_remove, 0)));
    videosAdapter = AdapterFactory.createPlaylistAdapter(this, uriRequester, stringRequester, menu,
        R.layout.playlist_video_item);
    listHelper = new PlaylistPageListener(this, this, list, videosAdapter,
        apiClient.getStandardFeed(), errorHelper, true, null);
    list.setOnItemClickListener(new PlaylistVideoClickListener(this));
    signIn();
  }

  void updateVideoCount(int count) {
    // The count both picks the plural form and fills the format, so 1 gets the singular text and 5
    // gets the plural one with "5" in it.
    countView.setText(getResources().getQuantityString(R.plurals.playlist_video_count, count,
        count));
    countView.setVisibility(TextView.VISIBLE);
  }

  /**
   * Sends the removal of the video; the list takes no other row action until it is done.
   */
  void removeVideo(Video video) {
    getAnalytics().trackEvent("RemoveFromPlaylist");
    listHelper.setEnabled(false);
    userAuthorizer.authenticate(new RemoveFromPlaylistCallback(this, video, this, errorHelper));
  }

  @Override
  void onSignedIn(UserAuth userAuth) {
    // Runs after onAuthenticated has stored userAuth, so the request carries the signed-in
    // account.
    listHelper.setRequests(new GDataRequest[] {
        apiClient.getRequestFactory().getAuthenticatedPlaylistRequest(playlistUri, userAuth)});
  }

  @Override
  public void onNotAuthenticated() {
    // The base screen closes when no one signs in; this override loads the playlist as a public
    // feed instead.
    listHelper.setRequests(new GDataRequest[] {
        apiClient.getRequestFactory().getPlaylistRequest(playlistUri)});
  }

  @Override
  public void onAuthenticationError(String accountName, Exception exception) {
    errorHelper.showError(exception);
    // Unlike the base screen, an authentication failure shows the error and still loads the public
    // playlist rather than closing.
    onNotAuthenticated();
  }
}
